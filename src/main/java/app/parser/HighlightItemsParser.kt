package app.parser

import app.util3.MediaUtils
import media2.LocalMediaInfo
import org.json.JSONObject

/** The items of one highlight: the first reel of "reels_media", in the service's media form. */
object HighlightItemsParser {
    fun parse(json: JSONObject): List<LocalMediaInfo> =
        MediaUtils.parseMediaArray(json.getJSONArray("reels_media").getJSONObject(0).getJSONArray("items"))
}
