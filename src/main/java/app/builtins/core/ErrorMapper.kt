/*
 * Walks the connection's edges in order, turning each node and its nested user into a FeedPost,
 * with MediaUtils supplying the type, caption and media; page_info then gives the cursor and the
 * has-next flag. A missing required key makes org.json throw JSONException, so one malformed post
 * fails the page.
 */
package app.builtins.core

import app.json.optNonEmptyString
import app.parser.ResponseParser
import app.util3.MediaUtils
import feed.FeedPost
import feed.FeedPosts
import org.json.JSONObject

/**
 * The parser of a page of the home feed (kind 14, FeedDataLoader): each post with its author, and
 * the cursor of the next page.
 */
class ErrorMapper(val kind: Int) : ResponseParser {
    override suspend fun parseResponse(response: String): Any? {
        val feed = JSONObject(response).getJSONObject("data").getJSONObject("xdt_api__v1__feed__timeline__connection")
        val edges = feed.getJSONArray("edges")
        val posts = ArrayList<Any>()
        for (i in 0 until edges.length()) {
            val node = edges.getJSONObject(i).getJSONObject("node")
            val user = node.getJSONObject("user")
            // taken_at is multiplied by 1000, so 1700000000 becomes 1700000000000, and a missing
            // value gives 0; valueOf throws if the media type's name is absent from MediaType.
            posts.add(FeedPost(
                app.common.MediaType.valueOf(MediaUtils.getMediaType(node).name),
                node.getString("code"),
                user.getString("pk"),
                user.getString("username"),
                user.optString("full_name"),
                user.optString("profile_pic_url"),
                MediaUtils.getCaption(node),
                MediaUtils.parseMediaList(node),
                node.optLong("taken_at") * 1000,
            ))
        }
        val page = feed.getJSONObject("page_info")
        return FeedPosts(optNonEmptyString(page, "end_cursor"), posts, page.getBoolean("has_next_page"))
    }
}
