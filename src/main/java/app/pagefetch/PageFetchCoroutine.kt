/*
 * Runs one page request on the IO dispatcher and returns that request's result; the state and
 * previous arguments are not read. The variant chooses between the profile-reels and feed
 * requests, and both are built from the same limit, client, key and tag.
 */
package app.pagefetch

import app.feed.FeedRequest
import app.feed.ProfileReelsRequest
import app.fetch.FetchContext
import app.request.RequestState
import app.result.ApiResult
import app.validation.Validator
import app.view.ViewInflater
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PageFetchCoroutine(
    private val context: FetchContext,
    private val key: String,
    private val limit: Int,
    private val tag: String,
    private val variant: Int
) : suspend (RequestState, ApiResult) -> ApiResult {
    // Variant 0 loads profile reels and raises the flag for a valid result; any other variant loads the feed.
    override suspend operator fun invoke(state: RequestState, previous: ApiResult): ApiResult{
        val client = context.apiClient
        return when(variant){
            0 -> {
                // The request object is the suspending block that withContext runs on
                // Dispatchers.IO.
                val result = withContext(Dispatchers.IO, ProfileReelsRequest(limit, client, key, tag))
                val valid = Validator.isValid(result)
                // This code only sets the flag, so an invalid result leaves it as it was.
                if (valid){
                   ViewInflater.flagged = true
                }
                result
            }
            else -> withContext(Dispatchers.IO, FeedRequest(limit, client, key, tag))
        }
    }
}
