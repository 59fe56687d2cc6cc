/*
 * Gives the feed's item type the name that callers in this package use.
 */
package app.items

typealias FeedItem = feed.FeedItem
