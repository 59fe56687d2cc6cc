package app.caption

import app.feed.ApiClient
import app.result.ApiResult
import app.result.ErrorResult
import app.result.ErrorType

/**
 * The post lookup's client. ReelUrlResolver.kt, left out of the build (README), adds the chain of
 * eight post requests, whose step classes are in no file; without it a lookup ends in the unknown
 * error, the chain's own answer when no request gives a result.
 */
class ReelUrlResolver(val apiClient: ApiClient) {

    suspend fun fetchPostData(url: String): ApiResult = ErrorResult(ErrorType.UNKNOWN_ERROR, null, null)
}
