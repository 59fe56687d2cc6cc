/*
 * Merges a highlights result with a stories result held as fallback into one profile stories
 * record, and fails only when neither input is a SuccessResult.
 */
package app.media4

import app.download.dao.HighlightRepo
import app.model.UserStories
import app.profile.model.ProfileHighlights
import app.profile.model.ProfileStoriesInfo
import app.result.ApiResult
import app.result.ErrorResult
import app.result.SuccessResult

class MediaStateMerger(
    private val repository: HighlightRepo,
    private val fallback: ApiResult,
) : suspend (ApiResult) -> ApiResult {

    override suspend operator fun invoke(state: ApiResult): ApiResult {
        // One success is enough, because a side without matching data yields null, so stories
        // become null or highlights an empty list.
        val result = if (
            fallback is SuccessResult ||
            state is SuccessResult
        ) {
            val stories = fallback
                .data<UserStories>()
                ?.stories
            val hasStories = !stories.isNullOrEmpty()

            val highlights = state
                .data<ProfileHighlights>()
                ?.highlights
                .orEmpty()

            val stats = ProfileStoriesInfo(
                highlights = highlights,
                stories = stories,
                hasMoreStories = hasStories
            )
            SuccessResult(stats)
        } else {
            // When both inputs failed, the fallback's error is reported ahead of the state's
            // error.
            val cause: ErrorResult = (fallback as? ErrorResult ?: state as? ErrorResult)!!
            cause.asResult()
        }
        return result
    }
}
