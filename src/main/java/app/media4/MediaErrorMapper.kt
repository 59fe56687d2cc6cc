/*
 * Turns a stories lookup result into a success that pairs the result's stories with the highlights
 * captured at construction; MediaResultFlow passes it to recover for network errors.
 */
package app.media4

import app.download.dao.HighlightRepo
import app.model.UserStories
import app.profile.model.ProfileStoriesInfo
import app.result.ApiResult
import app.result.ErrorResult
import app.result.ErrorType
import app.result.SuccessResult
import app.result.asResult

class MediaErrorMapper(
    private val repository: HighlightRepo,
    private val result: ProfileStoriesInfo,
) : suspend (ApiResult) -> ApiResult {

    override suspend operator fun invoke(state: ApiResult): ApiResult {
        val result = when (state) {
            is SuccessResult -> makeVisible(state)
            is ErrorResult -> {
                // No-media and unknown errors also become a success with no stories, while other
                // error types go back out through asResult.
                when (state.type) {
                    ErrorType.NO_MEDIA_ERROR -> makeVisible(state)
                    ErrorType.UNKNOWN_ERROR -> makeVisible(state)
                    else -> state.asResult()
                }
            }
            else -> (state as? ErrorResult)!!.asResult()
        }
        return result
    }

    private fun makeVisible(state: ApiResult): ApiResult {
        val stories = state
            .data<UserStories>()
            ?.stories
        // An error carrying no UserStories gives null stories and hasStories false, and a list of
        // two stories gives true.
        val hasStories = !stories.isNullOrEmpty()

        val clone = ProfileStoriesInfo(
            highlights = result.highlights,
            stories = stories,
            hasStories = hasStories
        )
        return SuccessResult(clone)
    }
}
