/*
 * Feed item pairing local media info with an isDownloadedVisible flag.
 */
package feeditems

import localmedia.LocalMediaInfo
import feed.FeedItem

data class MediaItem constructor(
    val media: LocalMediaInfo,
    val isDownloadedVisible: Boolean
) : FeedItem()
