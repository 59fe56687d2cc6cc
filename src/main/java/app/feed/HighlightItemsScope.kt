/*
 * Runs the highlight-by-id request inside BaseResponseCreator.execute. The response creator is
 * built from the holder's second slot and the mapper gets code 26. The request's run is passed by
 * reference, so execute decides when it runs.
 */
package app.feed

import app.mapper.ResponseHandler as ResponseMapper
import app.holder.TaggedHolder
import app.response.BaseResponseCreator
import app.response.SIIResponseCreator

/**
 * Runs [HighlightByIdRequest] through [BaseResponseCreator].
 */
class HighlightItemsScope(private val service: TaggedHolder, private val id: Long) {

    suspend fun run(): Any? {
        // The cast throws if the holder's second slot is not a Function0.
        val responseCreator = SIIResponseCreator(service.second as Function0<*>)
        val errorMapper = ResponseMapper(26)
        val step = HighlightByIdRequest(service, id)
        return BaseResponseCreator.execute(responseCreator, errorMapper, step::run)
    }
}
