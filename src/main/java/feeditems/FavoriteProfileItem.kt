/*
 * Feed item for a favorite profile, with names, picture URL and a delete-mode flag.
 */
package feeditems

import feed.FeedItem

data class FavoriteProfileItem constructor(
    val id: Long,
    val profileId: String,
    val username: String,
    val fullUsername: String,
    val pictureUrl: String,
    val isDeleteMode: Boolean
) : FeedItem() {
}
