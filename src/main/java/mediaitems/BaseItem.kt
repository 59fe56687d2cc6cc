package mediaitems

import feed.FeedItem

/**
 * Sealed, so every subclass must sit in this package and module.
 */
sealed class BaseItem(
    val id: Long,
    val sharedItem: SharedItem,
) : FeedItem()
