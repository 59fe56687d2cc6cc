/*
 * Pairs an ApiResult with an optional tag; equality compares both.
 */
package app.request

import app.result.ApiResult

public data class ResponseInfo(
    val response: ApiResult,
    val tag: String?
)
