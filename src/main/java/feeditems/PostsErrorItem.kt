/*
 * Feed item wrapping one MediaTrack for posts error entries.
 */
package feeditems

import app.home.MediaTrack
import feed.FeedItem

data class PostsErrorItem constructor(
    val info: MediaTrack
) : FeedItem()
