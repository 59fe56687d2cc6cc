/*
 * Hands BaseResponseCreator.execute a block that calls PostFetcher with the stored username as its
 * URL, plus cookie-provider options with a false flag and DefaultMapper(14).
 */
package app.feed

import app.response.BaseResponseCreator
import app.response.ExecutionOptions
import app.mapper.DefaultMapper

/**
 * Loads the post id for a URL.
 */
class PostLoadTask(
    private val context: ApiClient,
    private val username: String
) {
    suspend fun run(): BaseResponse<*> {
        val options = ExecutionOptions(false, context.cookieProvider)
        val mapper = DefaultMapper(14)
        return BaseResponseCreator.execute(options, mapper) {
            PostFetcher(context, username).fetch()
        }
    }
}
