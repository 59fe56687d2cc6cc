package app.steps

import app.request.RequestOptions
import app.request.ResponseInfo
import app.result.ApiResult
import validation.Validator

// The request chains' runner under the names the highlight repository calls it by.

fun ApiResult?.isValid(): Boolean = Validator.isValid(this)

suspend fun runSteps(steps: Array<RequestOptions>): List<ResponseInfo> = Validator.executeAll(steps)

fun selectResult(results: List<ResponseInfo>, tag: String, fallback: Any?): ApiResult =
    Validator.findTagged(results, tag, fallback)
