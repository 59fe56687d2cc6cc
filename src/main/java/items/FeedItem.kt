/*
 * Gives feed.FeedItem a second name in the items package; both are one type.
 */
package items

typealias FeedItem = feed.FeedItem
