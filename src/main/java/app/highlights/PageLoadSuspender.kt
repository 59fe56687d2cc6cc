/*
 * Loads a user's highlights as a suspend function of the request state and the previous result,
 * with the work chosen by a private kind tag. Each public constructor fixes the kind and the owner
 * it is cast back to: a repository for kind 0, a reel URL resolver for kind 1.
 */
package app.highlights

import app.feed.UserLookupJob
import app.caption.CaptionResolver
import app.caption.ReelUrlResolver
import app.request.ApiResult
import app.request.RequestState
import kotlinx.coroutines.withContext

// Suspend lambdas that load a user's highlights, selected by kind.
class PageLoadSuspender private constructor(
    private val kind: Int,
    private val owner: Any,
    private val name: String,
    private val since: Long?
) : suspend (RequestState, ApiResult) -> Any? {

    constructor(repository: HighlightRepository, name: String, since: Long?) : this(0, repository, name, since)

    constructor(resolver: ReelUrlResolver, name: String) : this(1, resolver, name, null)

    override suspend fun invoke(state: RequestState, previous: ApiResult): Any? {
        when (kind) {
            0 -> {
                val repository = owner as HighlightRepository
                val result = HighlightRepository.fetchInstagramHighlights(repository, state, name, since)
                // The fetched result is flat-mapped through a collector that fetches by id on the
                // client's dispatcher.
                return result.flatMap(RetryDelayCollector(repository))
            }
            else -> {
                val resolver = owner as ReelUrlResolver
                val store = resolver.userStore
                // The user lookup runs on the user store's dispatcher before captions and reel
                // URLs are resolved in turn.
                val user = withContext(store.dispatcher, UserLookupJob(store, name))
                val captioned = user.flatMap(CaptionResolver(resolver, state, name))
                return ReelUrlResolver.resolveReels(resolver, captioned)
            }
        }
    }
}
