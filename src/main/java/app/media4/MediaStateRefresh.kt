/*
 * Adapts a two-argument refresh callback to the repository, choosing by the constructor's kind
 * whether to refresh the passed state or the captured user, with the refresh flag forwarded either
 * way.
 */
package app.media4

import app.download.dao.HighlightRepo
import app.request.RequestState
import app.result.ApiResult
import users.User

class MediaStateRefresh(
    private val kind: Int,
    private val repository: HighlightRepo,
    private val request: User?,
    private val refresh: Boolean,
) : suspend (RequestState, ApiResult) -> ApiResult {
    override suspend operator fun invoke(result: RequestState, state: ApiResult): ApiResult {
        // Kind 0 refreshes from the incoming state, any other kind from the captured request.
        val refreshState = when (kind) {
            0 -> repository.refreshState(state, refresh)
            else -> repository.refreshRequest(request!!, refresh)
        }
        return refreshState
    }
}
