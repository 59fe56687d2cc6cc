/*
 * Builds an export request from a post. It combines a URL built from the shared item's shortcode
 * with the caption, username, media and post type, and passes a fixed 0 as the last argument.
 */
package app.actions2

import export.ExportRequest
import feeditems.PostItem

class ShareLinkAction(private val post: PostItem) {
    suspend fun run(): ExportRequest {
        val videoUrl = "https://www.instagram.com/p/${post.sharedItem.shortcode}/"
        val sharedItem = post.sharedItem
        val mediaUrl = sharedItem.media
        val username = post.username
        val caption = post.caption
        val postType = sharedItem.type
        return ExportRequest(videoUrl, caption, username, mediaUrl, postType, 0)
    }
}
