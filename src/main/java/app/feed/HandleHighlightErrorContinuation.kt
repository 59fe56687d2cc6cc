package app.feed

import app.feed.ApiClient
import app.mapper.ResponseHandler as ResultTransformer
import app.model.HighlightInfo
import app.response.BaseResponseCreator
import app.result.ErrorResult
import app.response.ExecutionOptions
import app.result.SuccessResult
import app.log.AppLogger
import org.jsoup.HttpStatusException

class HandleHighlightErrorContinuation(
    private val repository: ApiClient,
    private val url: String
) {
    suspend operator fun invoke() =
        when (
            val result = BaseResponseCreator.execute(
                ExecutionOptions(false, repository.sessionChecker), ResultTransformer(14),
                { HighlightInfoByUrlContinuation(repository, url)() }
            )
        ) {
            is ErrorResult -> {
                val error = result.error
                when (error) {
                    // The failed request's URL still carries the highlight id
                    is HttpStatusException -> {
                        val url = error.toString().substringAfter("/highlights/", "")
                            .substringBefore("/", "")
                        val id = url.ifBlank { null }
                        id?.toLongOrNull()
                            ?.also { AppLogger.e("InstagramRepositoryImpl:handleError:success") }
                            ?.run { SuccessResult(HighlightInfo(this, null), null) }
                            ?: result
                    }

                    else -> result
                }
            }

            is SuccessResult -> result
        }
}
