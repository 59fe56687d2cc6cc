package app.mediaparser

import content.MediaKind
import media2.LocalMediaInfo
import media2.ResourceEntry
import org.json.JSONObject

/**
 * One entry of a downloader site's plain list: its "type" (photo or video), the file's "url" and
 * an optional "thumbnail".
 */
object MediaItemParser {
    fun parseMediaItem(item: JSONObject, position: Int): LocalMediaInfo {
        val url = item.getString("url")
        val kind = if (item.getString("type") == "video") MediaKind.VIDEO else MediaKind.PHOTO
        val thumbnail = (if (item.isNull("thumbnail")) "" else item.optString("thumbnail")).ifEmpty { null }
        return LocalMediaInfo(url.hashCode().toString(), thumbnail, listOf(ResourceEntry(url, null)), kind, position, null)
    }
}
