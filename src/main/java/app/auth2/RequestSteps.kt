package app.auth2

import app.request.RequestState
import app.result.ApiResult
import validation.Validator

// RequestManager's requests under the names its chains give them.
typealias RequestContext = SourceFetchFunction

typealias UnauthRequestContext = FlagUpdateFunction

/**
 * The check after a downloader site's request of a RequestManager chain: the chain ends at its
 * first success. kind names the request it follows (0 to 9); the continuation slot is unused.
 */
class RetryStep(private val arity: Int, private val continuation: Any?, private val kind: Int) :
    suspend (RequestState, ApiResult) -> Any? {

    override suspend fun invoke(state: RequestState, result: ApiResult): Any? = Validator.isValid(result)
}
