/*
 * Feed item with a profile's ids, names, picture URL and delete-mode flag, matching
 * FavoriteProfileItem's fields.
 */
package feeditems

import feed.FeedItem

data class LastProfileItem constructor(
    val id: Long,
    val profileId: String,
    val username: String,
    val fullUsername: String,
    val pictureUrl: String,
    val isDeleteMode: Boolean
) : FeedItem()
