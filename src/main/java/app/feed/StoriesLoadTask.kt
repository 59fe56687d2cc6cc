/*
 * Hands BaseResponseCreator.execute a block that runs StoriesFetcher for the stored username, with
 * SIM response options from the repository's simProvider and ErrorMapper(28).
 */
package app.feed

import app.download.dao.HighlightRepo
import app.response.BaseResponseCreator
import app.response.SIMResponseCreator
import mappers.ErrorMapper

/**
 * Loads user stories.
 */
class StoriesLoadTask(
    private val holder: HighlightRepo,
    private val username: String
) {
    suspend fun run(): BaseResponse<*> {
        val options = SIMResponseCreator(holder.simProvider)
        val mapper = ErrorMapper(28)
        return BaseResponseCreator.execute(options, mapper) {
            StoriesFetcher(holder, username).fetch()
        }
    }
}
