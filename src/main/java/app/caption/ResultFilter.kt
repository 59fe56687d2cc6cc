/*
 * Reports whether the repository's legacy V2 check passes for a result, with the selector deciding
 * which results reach that check.
 */
package app.caption

import app.request.RequestState
import app.result.ApiResult
import app.result.ErrorResult
import app.result.ErrorType

class ResultFilter(selector: Int, repository: ReelUrlResolver) {
    private val mode = selector
    private val repository = repository

    /**
     * The && chain short-circuits, so the repository is not called for other results.
     */
    suspend operator fun invoke(requestState: RequestState, result: ApiResult?) : Any? = when (mode) {
        // Zero sends every result to the check, null included.
        0 -> repository.isLegacyV2Enabled(result)
        // Only unknown errors are checked again
        else -> result is ErrorResult && result.type == ErrorType.UNKNOWN_ERROR && repository.isLegacyV2Enabled(result)
    }
}
