package app.response

import app.result.ApiResult

object ResultUnwrapper : (ApiResult) -> Unit {

    // A result without data is turned into its error, or a generic one if none was recorded.
    override fun invoke(result: ApiResult) {
        if (result.data == null) {
            throw result.error ?: Exception("Unknown Error")
        }
    }
}
