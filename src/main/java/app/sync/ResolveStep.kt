/*
 * Suspend step that first resolves a user id from the stage, the step name and the optional url,
 * then chains a follow-up with andThen. Mode 0 continues with TimedLoadStep, mode 1 with CountStep
 * and any other mode with WaitStep.
 */
package app.sync

import app.request.RequestState
import app.result.ApiResult
import app.result.andThen

internal class ResolveStep(
    private val owner: StoriesRepository,
    private val step: String,
    private val url: String?,
    private val mode: Int,
) : suspend (RequestState, ApiResult) -> Any? {

    override suspend fun invoke(stage: RequestState, data: ApiResult): Any? {
        // mode picks the follow-up step chained after the user id is resolved
        return when (mode) {
            0 -> owner.resolveUserId(stage, step, url).andThen(TimedLoadStep(owner))
            1 -> owner.resolveUserId(stage, step, url).andThen(CountStep(owner))
            else -> owner.resolveUserId(stage, step, url).andThen(WaitStep(owner))
        }
    }
}
