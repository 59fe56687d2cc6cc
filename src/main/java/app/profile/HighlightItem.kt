package app.profile

import app.feed.FeedItem

/**
 * Extends FeedItem so HighlightItemPredicate can pick it out of mixed feed lists.
 */
data class HighlightItem(
    val id: String,
    val previewUrl: String?,
    val title: String
) : FeedItem() {
    // The highlight row shows the preview as its cover.
    val coverUrl get() = previewUrl

    val itemId get() = id
}
