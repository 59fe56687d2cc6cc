package feed

/** A row of the home feed's lists. */
open class FeedItem
