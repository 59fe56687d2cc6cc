/*
 * Hands BaseResponseCreator.execute a block that runs UrlPathFetcher, using cookie-provider
 * options with a true flag, where PostLoadTask passes false, and the aliased DefaultMapper(17).
 */
package app.feed

import app.response.BaseResponseCreator
import app.response.ExecutionOptions
import app.mapper.DefaultMapper as ErrorMapper

/**
 * Loads the data for the path of a URL.
 */
class UrlPathLoadTask(
    private val context: ApiClient,
    private val fetchCookie: Boolean,
    private val url: String
) {
    suspend fun run(): BaseResponse<*> {
        val options = ExecutionOptions(true, context.cookieProvider)
        val mapper = ErrorMapper(17)
        return BaseResponseCreator.execute(options, mapper) {
            UrlPathFetcher(context, fetchCookie, url).fetch()
        }
    }
}
