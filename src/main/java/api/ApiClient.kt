/*
 * Lets the api package refer to app.feed.ApiClient by a shorter name.
 */
package api

typealias ApiClient = app.feed.ApiClient
