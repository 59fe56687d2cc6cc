/*
 * Runs a timestamp-based story fetch on the highlight client's dispatcher, then requests the
 * highlight info text and hands both results to ResponseUtils.parse, strictly in that order.
 */
package app.highlights

import app.feed.StoryByTimestampScope
import app.request.RequestState
import app.result.FetchResult
import app.util2.ResponseUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Loads a page for the given timestamp and parses it together with the
 * highlight info text.
 */
class SessionFetchContinuation(
    private val repository: HighlightRepository,
    private val request: RequestState,
    private val baseUrl: String,
    private val cookie: String
) {

    suspend fun invoke(timestamp: Long): Any? {
        val client = repository.highlightClient
        // The cast throws ClassCastException if the client's dispatcher is not a
        // CoroutineDispatcher.
        val dispatcher = client.dispatcher as CoroutineDispatcher
        val fetched: FetchResult = withContext(dispatcher, StoryByTimestampScope(client, timestamp, null))
        val html = repository.fetchHighlightInfoText(request, baseUrl, cookie)
        return ResponseUtils.parse(fetched, html)
    }
}
