/*
 * Describes a media entry whose processing failed, carrying a display title, optional message, a
 * list of buttons, the failure as text and an optional numeric code.
 */
package media

import app.download.model.DeleteFullDownloadInfo
import com.mbridge.msdk.newreward.player.redirect.constants.tiKcSU

data class ErrorItem(
    override val id: Long, override val url: String,
    val deleteInfo: DeleteFullDownloadInfo,
    val thumbnailPath: String?,
    val date: String,
    val title: String,
    val message: String?,
    val buttons: List<Any>,
    val throwable: String?,
    val errorCode: Long?
) : MediaItem {
    override fun getDetails(): DeleteFullDownloadInfo {
        return deleteInfo
    }

    /**
     * Lists all ten constructor fields in order; the text just before errorCode comes from an
     * external constant rather than a literal.
     */
    override fun toString(): String {
        return "ErrorItem(id=$id, url=$url, deleteInfo=$deleteInfo, thumbnailPath=$thumbnailPath, date=$date" +
            ", title=$title, message=$message, buttons=$buttons, throwable=$throwable" + tiKcSU.kXBpIBT +
            "$errorCode)"
    }
}
