package app.feed

import app.builtins.core.ResultMapper as ResultHandler
import app.response.BaseResponseCreator
import app.response.ExecutionOptions

class FetchHighlightContinuation(
    private val repository: ApiClient,
    private val highlightId: Long
) {
    suspend operator fun invoke() = BaseResponseCreator.execute(
        ExecutionOptions(
            false, repository.sessionChecker
        ), ResultHandler(17), HighlightItemsJsonContinuation(repository, highlightId)
    )
}
