/*
 * Fetches the request user's highlights by running HighlightsRunner on the dispatcher of the post
 * store's source.
 */
package app.media4

import app.download.dao.HighlightRepo
import app.feed.HighlightsRunner
import app.result.ApiResult
import app.result.ErrorType
import kotlinx.coroutines.withContext
import users.User

class MediaLoadStep(
    private val repository: HighlightRepo,
    private val request: User,
) : suspend (ApiResult) -> ApiResult {
    override suspend fun invoke(state: ApiResult): ApiResult {
        val store = repository.postStore
        val userId = request.id.toLong()
        val source = store.source
        // The outcome goes to recover with NETWORK_ERROR and a MediaStateMerger that keeps this
        // step's incoming state as its fallback.
        val result = withContext(source.dispatcher, HighlightsRunner(source, userId))
            .recover(ErrorType.NETWORK_ERROR, MediaStateMerger(repository, state))
        return result
    }
}
