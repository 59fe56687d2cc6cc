package mediaitems

import feed.FeedItem

/**
 * Sealed, so every subclass must sit in this package and module.
 */
sealed class BaseItem(
    val id: Long,
    val sharedItem: SharedItem,
) : FeedItem() {
    /** The page's media row and saved state, under the name the view model reads. */
    val details: SharedItem get() = sharedItem
}
