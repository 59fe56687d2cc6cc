package utils

import com.vellator.instasave.core.domain.entity.download.MediaResourcesInfo
import media2.ResourceEntry
import org.json.JSONObject
import resource.MediaResource

/** The value of a key, or null when it is missing, null or empty. */
fun JSONObject.optStringOrNull(key: String): String? =
    if (isNull(key)) null else optString(key).ifEmpty { null }

/** The online files of a media item as a download records them. */
fun List<MediaResource>.toArrayList(): ArrayList<MediaResourcesInfo> =
    filterIsInstance<ResourceEntry>().mapTo(ArrayList()) {
        MediaResourcesInfo(it.url, it.parent?.width ?: 0, it.parent?.height ?: 0)
    }
