/*
 * Feed item for one post: author details, time, caption, shared content and attached media, with a
 * helper to swap the media.
 */
package feeditems

import feed.FeedItem

data class PostItem constructor(
    val id: Long,
    val profileId: String,
    val username: String,
    val fullUsername: String,
    val profilePicUrl: String,
    val time: String,
    val media: List<MediaItem>,
    val caption: String?,
    val sharedItem: SharedItem,
    val strokeStoryVisible: Boolean
) : FeedItem() {
    companion object {
        /**
         * Returns a new PostItem equal to item except that media is list, matching item.copy(media
         * = list); item itself is left unchanged.
         */
        fun withMedia(
            item: PostItem,
            list: List<MediaItem>
        ): PostItem = PostItem(
            id = item.id,
            profileId = item.profileId,
            username = item.username,
            fullUsername= item.fullUsername,
            profilePicUrl = item.profilePicUrl,
            time = item.time,
            media = list,
            caption = item.caption,
            sharedItem = item.sharedItem,
            strokeStoryVisible = item.strokeStoryVisible)
    }
}
