package concurrency

import app.followers.FollowedByViewerMapper
import app.parser.ResponseParser
import app.profile.model.ProfilePicHd
import content.MediaKind
import media2.ImageSize
import media2.LocalMediaInfo
import media2.ResourceEntry
import org.json.JSONObject
import users.UserPageInfo

/**
 * Reads a profile's info (its "user" object): the page's header (UserPageInfo), or with
 * returnRecord its full-size picture (ProfilePicHd).
 */
class ConcurrencyConfig(private val returnRecord: Boolean) : ResponseParser {

    override suspend fun parseResponse(response: String): Any? {
        val root = JSONObject(response)
        val user = (root.optJSONObject("data") ?: root).getJSONObject("user")
        val id = user.getString("id")
        val picture = user.getString("profile_pic_url")
        if (returnRecord) {
            val hd = user.getJSONObject("hd_profile_pic_url_info")
            val resource = ResourceEntry(hd.getString("url"), ImageSize(hd.getInt("width"), hd.getInt("height")))
            return ProfilePicHd(LocalMediaInfo(id, picture, listOf(resource), MediaKind.PHOTO, 1, null))
        }
        // Without a login the service leaves the follow flag out: it stays unknown (null).
        @Suppress("UNCHECKED_CAST")
        val followed = runCatching { (FollowedByViewerMapper(user, null) as suspend () -> Any?)() as Boolean }.getOrNull()
        return UserPageInfo(id, user.getString("username"), user.optString("full_name"), picture, user.getBoolean("is_private"), followed)
    }

    suspend fun fetch(response: String): Any? = parseResponse(response)
}
