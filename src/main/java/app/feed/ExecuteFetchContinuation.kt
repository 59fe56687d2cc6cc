package app.feed

import app.response.BaseResponseCreator
import app.response.ExecutionOptions
import app.mapper.ResponseHandler as ResultMapper

class ExecuteFetchContinuation(
    private val repository: ApiClient,
    private val url: String
) {
    suspend operator fun invoke() = BaseResponseCreator.execute(
        ExecutionOptions(
            false, repository.sessionChecker
        ), ResultMapper(18), UsernameByPostFetcher(repository, url)
    )
}
