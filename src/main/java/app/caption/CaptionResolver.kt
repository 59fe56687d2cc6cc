/*
 * Builds a successful UserPost for a post that has no caption, taking the owner username from
 * ReelUrlResolver and the caption from the request arguments or an earlier successful result.
 */
package app.caption

import app.model.PostWithoutCaption
import app.model.UserPost
import app.request.RequestState
import app.result.ApiResult
import app.result.SuccessResult

class CaptionResolver(private val repository: ReelUrlResolver, private val requestState: RequestState, private val query: String) {

    suspend infix fun resolve(receiver: PostWithoutCaption): ApiResult {
        // A null username becomes an empty string, so the built post still gets an owner value.
        val ownerUsername = ReelUrlResolver.resolveUsername(repository, requestState, query) ?: ""

        var caption = requestState.args["ARG_CAPTION"] as? String

        // Fall back to the caption of the first successful result
        if (caption == null) {
            val result = requestState.results.firstOrNull { it is SuccessResult }?.value() as UserPost?
            caption = result?.caption
        }

        // When neither the argument nor an earlier success supplies a caption, this placeholder
        // text is used.
        caption = caption ?: "<ERROR>"

        return SuccessResult(UserPost(ownerUsername, caption, receiver.media, receiver.type), null)
    }
}
