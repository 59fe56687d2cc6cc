/*
 * Wraps HighlightRepository.checkEligibility as a step callback that forwards only the previous
 * result and ignores the request state and kind.
 */
package app.highlights

import app.request.RequestState
import app.result.ApiResult

class CheckEligibilityStep(
    private val kind: Int,
    private val owner: HighlightRepository,
) : suspend (RequestState, ApiResult?) -> Any? {
    override suspend fun invoke(req: RequestState, last: ApiResult?): Any? =
        owner.checkEligibility(last)
}
