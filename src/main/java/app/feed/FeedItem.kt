/*
 * Gives feed.FeedItem a name inside this package, needing no import.
 */
package app.feed

typealias FeedItem = feed.FeedItem
