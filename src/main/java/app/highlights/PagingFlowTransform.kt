/*
 * Runs several suspend steps of the highlight and paging flows as one two-argument function,
 * dispatched on an integer kind. Kinds 0 and 1 load highlights or profile stories, kind 5 builds
 * the next paging generation from the previous one, and the remaining kinds emit into a
 * FlowCollector passed as the first argument. Owner and target are untyped and cast back per kind,
 * so a kind paired with the wrong objects throws ClassCastException at invoke time.
 */
package app.highlights

import android.util.Log
import androidx.core.widget.k_2
import app.auth.SessionFlags
import app.auth.Validator
import app.download.dao.HighlightRepo
import app.feed.ProfileStoriesJob
import app.model.HighlightItem
import app.request.RequestState
import flowops.TransformedFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import paging.GenerationInfo
import paging.PageEventStep
import paging.PageFetcher
import paging.PageFetcherSnapshot
import paging.PagingData
import paging.PagingLambdas
import paging.PagingState
import paging.ScopedPagingData
import receivers.UiReceiver
import scope.PagingScope

// Several suspend lambdas of the highlight and paging flows, selected by kind.
class PagingFlowTransform private constructor(
    private val kind: Int,
    private val owner: Any?,
    private val target: Any?
) : suspend (Any?, Any?) -> Any? {

    /**
     * The two constructors taking an explicit kind leave it to the caller to pair that kind with a
     * matching owner and target, while the typed constructors below fix kinds 2, 3 and 5.
     */
    constructor(kind: Int, target: Any?) : this(kind, null, target)

    constructor(owner: Any?, target: Any?, kind: Int) : this(kind, owner, target)

    constructor(transform: suspend (Any?) -> Any?) : this(2, null, transform)

    constructor(transform: suspend (Any?, Any?) -> Any?) : this(3, null, transform)

    constructor(fetcher: PageFetcher) : this(5, null, fetcher)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            0 -> return HighlightRepository.loadHighlights(
                owner as HighlightRepository, first as RequestState, target as String)
            1 -> {
                val repo = owner as HighlightRepo
                val result = withContext(Dispatchers.IO,
                    ProfileStoriesJob(repo.client, (target as HighlightItem).id))
                // An expired session is recorded in the shared flag, but the result is still
                // returned to the caller.
                if (Validator.isSessionExpired(result)) {
                    SessionFlags.expired = true
                }
                return result
            }
            2 -> {
                val transform = target as suspend (Any?) -> Any?
                (first as FlowCollector<Any?>).emit(transform(second))
            }
            3 -> {
                // The second argument must be an array whose first two entries feed the transform,
                // and a shorter array throws.
                val transform = target as suspend (Any?, Any?) -> Any?
                val values = second as Array<Any?>
                (first as FlowCollector<Any?>).emit(transform(values[0], values[1]))
            }
            4 -> (first as FlowCollector<Any?>).emit(
                ScopedPagingData(target as PagingScope, second as PagingData))
            5 -> {
                val fetcher = target as PageFetcher
                // This is null for the first generation, so no old paging source is passed, state
                // stays null and the fetcher's initial key is used.
                val previous = first as GenerationInfo?
                val pagingSource = PageFetcher.generateNewPagingSource(
                    fetcher, previous?.snapshot?.pagingSource)
                var state: PagingState? = previous?.snapshot?.currentPagingState()
                // Fall back to the state saved with the previous generation when the live one has no pages or anchor
                if (state?.pages.isNullOrEmpty() && previous != null) {
                    val saved = previous.state
                    if (saved != null && saved.pages.isNotEmpty()) {
                        state = saved
                    }
                }
                // A saved anchor also replaces a live state that has lost its anchor, even when
                // the live state still has pages.
                if (state?.anchorPosition == null && previous?.state?.anchorPosition != null) {
                    state = previous.state
                }
                val key: Any? = if (state == null) {
                    fetcher.initialKey
                } else {
                    val anchor = state.anchorPosition
                    // The anchor is moved back by half of config.c and floored at zero: anchor 50
                    // with c 20 gives 50 - 10 = 40, and anchor 5 gives max(0, -5) = 0.
                    val refreshKey = if (anchor != null) maxOf(0, anchor - state.config.c / 2) else null
                    if (Log.isLoggable("Paging", Log.DEBUG)) {
                        Log.d("Paging", "Refresh key $refreshKey returned from PagingSource $pagingSource", null)
                    }
                    refreshKey
                }
                // The old generation's page-event job and its own job are cancelled before the
                // replacement snapshot is built.
                previous?.snapshot?.pageEventJob?.cancel(null)
                previous?.job?.cancel(null)
                val snapshot = PageFetcherSnapshot(
                    key, pagingSource, fetcher.config, fetcher.retryEventBus.flow, state, fetcher::refresh)
                return GenerationInfo(snapshot, state, Job())
            }
            else -> {
                // The default branch wraps the generation's snapshot page events into PagingData
                // and emits it to the collector.
                val generation = second as GenerationInfo
                val pageFlow = TransformedFlow(generation.snapshot.pageEventFlow, PageEventStep(2), 4)
                val data = PagingData(pageFlow, UiReceiver(28), k_2(generation.snapshot), PagingLambdas.noCachedEvent)
                (first as FlowCollector<Any?>).emit(data)
            }
        }
        return Unit
    }
}
