/*
 * Loads the request user's stories through the repository's stories repository and runs the
 * outcome through recover with NETWORK_ERROR and a MediaErrorMapper.
 */
package app.media4

import app.download.dao.HighlightRepo
import app.profile.model.ProfileStoriesInfo
import app.result.ApiResult
import app.result.ErrorType
import app.result.recover
import users.User

class MediaResultFlow(
    private val repository: HighlightRepo,
    private val request: User,
) : suspend (ProfileStoriesInfo) -> ApiResult {

    override suspend operator fun invoke(result: ProfileStoriesInfo): ApiResult {
        val storiesRepository = repository
            .storiesRepository
        val storiesInfo = storiesRepository.loadStoriesByUsername(request)
        // The mapper gets the incoming profile info so that its highlights carry into the record
        // it builds.
        val recoveredInfo = storiesInfo.recover(ErrorType.NETWORK_ERROR, MediaErrorMapper(repository, result))
        return recoveredInfo
    }
}
