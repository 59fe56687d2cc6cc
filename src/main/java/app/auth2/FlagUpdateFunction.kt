/*
 * A suspending step that runs one request on Dispatchers.IO with the repository's settings and the
 * given query. When the validator reports success, it sets a global flag on BaseJsonDecoder. Index
 * 0 runs SearchQueryScope and sets isEnabled; any other index uses RequestRunnerA and sets
 * isReady. The incoming request and previous result are ignored, and the new result is returned
 * either way.
 */
package app.auth2

import app.result.ApiResult
import app.feed.SearchQueryScope
import app.feed.RequestRunnerA
import config.ConstraintHolder as BaseJsonDecoder
import app.request.RequestState as RequestContext
import app.validation.Validator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FlagUpdateFunction(private val repository: RequestManager, private val query: String, private val caseIndex: Int) : suspend (RequestContext, ApiResult) -> ApiResult {

    // The chains build it with an unused continuation slot.
    constructor(repository: RequestManager, query: String, continuation: Any?, caseIndex: Int) : this(repository, query, caseIndex)

    override suspend fun invoke(request: RequestContext, previous: ApiResult): ApiResult {
        when (caseIndex) {
            0 -> {
                val apiClient = repository.settings
                val result = withContext(Dispatchers.IO) { SearchQueryScope(apiClient, query).run() as ApiResult }
                // Here the flag is only ever set to true, so a failed result leaves it as it was.
                if (Validator.isSuccessful(result)) {
                    BaseJsonDecoder.isEnabled = true
                }
                return result
            }
            else -> {
                val apiClient = repository.settings
                val result = withContext(Dispatchers.IO) { RequestRunnerA(apiClient, query) as ApiResult }
                if (Validator.isSuccessful(result)) {
                    BaseJsonDecoder.isReady = true
                }
                return result
            }
        }
    }
}
