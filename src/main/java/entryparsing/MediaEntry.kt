package entryparsing

import app.media.MediaType
import app.util3.MediaUtils
import app.util3.MediaUtils.Companion.parseContainerType
import com.vellator.instasave.core.data.response.exceptions.UnsupportedMediaTypeException
import media2.LocalMediaInfo
import org.json.JSONObject

/** One entry of a downloader site's list, in the service's own media form. */
fun JSONObject.parseMediaEntry(index: Int): LocalMediaInfo = when (parseContainerType()) {
    MediaType.PHOTO -> MediaUtils.parsePhotoItem(this, index)
    MediaType.VIDEO -> MediaUtils.parseVideoItem(this, index)
    else -> throw UnsupportedMediaTypeException()
}
