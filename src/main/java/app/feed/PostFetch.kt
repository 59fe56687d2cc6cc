/*
 * Sends the sssg_getPost request directly and returns its raw result, without execute's wrapping.
 */
package app.feed

import app.download.dao.HighlightRepo

suspend fun PostFetch(
    repo: HighlightRepo,
    query: String,
): Any? = repo.api.buildTimestampedRequest("sssg_getPost", query)
