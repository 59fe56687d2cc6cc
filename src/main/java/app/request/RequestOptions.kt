/*
 * Holds suspend request and condition functions over RequestState and ApiResult, plus an optional
 * tag.
 */
package app.request

import app.result.ApiResult

public data class RequestOptions(
    val request: suspend (RequestState, ApiResult) -> Any?,
    val condition: suspend (RequestState, ApiResult) -> Any?,
    val tag: String?
)
