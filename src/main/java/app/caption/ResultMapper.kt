/*
 * Wraps a user post in a success result whose flag is true only when the event logger does not
 * match the post's media.
 */
package app.caption

import app.model.UserPost
import app.request.BooleanResult
import app.result.ApiResult
import app.result.SuccessResult

class ResultMapper(
    private val repository: ReelUrlResolver
) {

    suspend infix fun map(userPost: UserPost): ApiResult =
        SuccessResult(
            userPost,
            BooleanResult(!repository.eventLogger.matchesMedia(userPost.media))
        )
}
