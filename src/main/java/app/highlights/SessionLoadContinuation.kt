/*
 * Picks one of three page fetchers by variant and runs it on the dispatcher that belongs to that
 * fetcher's holder. It then requests the highlight info text and parses both together. The result
 * parameter passed to invoke is never read.
 */
package app.highlights

import app.feed.HighlightsFetchJob
import app.feed.StoryByIdScope
import app.feed.StoryByUrlScope
import app.request.RequestState
import app.result.FetchResult
import app.util2.ResponseUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Loads a page from the source picked by [variant] and parses it together
 * with the highlight info text.
 */
class SessionLoadContinuation(
    private val repository: HighlightRepository,
    private val url: String,
    private val query: String,
    private val variant: Int
) {

    suspend fun invoke(state: RequestState, result: FetchResult): Any? {
        val doc: FetchResult
        // Variant 0 loads by URL and variant 1 by id; any other value, such as 2 or -1, falls
        // through to the fallback job.
        when (variant) {
            0 -> {
                val holder = repository.dispatcherHolder
                val dispatcher = holder.third as CoroutineDispatcher
                doc = withContext(dispatcher, StoryByUrlScope(holder, url, null))
            }
            1 -> {
                val holder = repository.sssClient
                val dispatcher = holder.dispatcher as CoroutineDispatcher
                doc = withContext(dispatcher, StoryByIdScope(holder, url, null))
            }
            else -> {
                val holder = repository.fallbackDispatcher
                val dispatcher = holder.third as CoroutineDispatcher
                doc = withContext(dispatcher, HighlightsFetchJob(holder, url, null))
            }
        }

        // The url and query fields, not the incoming state's own data, drive the info-text
        // request. That request starts only after the page fetch has finished.
        val html = repository.fetchHighlightInfoText(state, url, query)
        return ResponseUtils.parse(doc, html)
    }
}
