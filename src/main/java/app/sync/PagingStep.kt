/*
 * Suspend step that checks the incoming result through the owner. Mode 1 asks whether old stories
 * are enabled, and every other mode checks whether stories are available.
 */
package app.sync

import app.request.RequestState
import app.result.ApiResult

internal class PagingStep(
    private val owner: StoriesRepository,
    private val mode: Int,
) : suspend (RequestState, ApiResult) -> Any? {

    override suspend fun invoke(stage: RequestState, input: ApiResult): Any? {
        return when (mode) {
            0 -> { owner.checkStoriesAvailable(input) }
            1 -> { owner.isOldStoriesEnabled(input) }
            else -> { owner.checkStoriesAvailable(input) }
        }
    }
}
