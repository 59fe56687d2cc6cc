/*
 * Hands BaseResponseCreator.execute a block that calls syncHighlight with the repository and poll
 * interval, using SIM options from simProvider and ResponseMapper(28).
 */
package app.feed

import app.download.dao.HighlightRepo
import app.response.BaseResponseCreator
import app.response.SIMResponseCreator
import mappers.ResponseMapper

/**
 * Runs the highlight sync through the SIM response handling.
 */
class SyncProfileTask(
    private val holder: HighlightRepo,
    private val pollInterval: Long
) {
    suspend fun run(): BaseResponse<*> {
        val options = SIMResponseCreator(holder.simProvider)
        val mapper = ResponseMapper(28)
        return BaseResponseCreator.execute(options, mapper) {
            syncHighlight(holder, pollInterval)
        }
    }
}
