/*
 * Runs the story-by-URL request through BaseResponseCreator.execute. The creator is built from the
 * holder's second slot and the mapper uses code 26, matching the highlight-by-id scope.
 */
package app.feed

import app.mapper.ResponseHandler as ResponseMapper
import app.holder.TaggedHolder
import app.response.BaseResponseCreator
import app.response.SIIResponseCreator

/**
 * Runs [StoryByUrlRequest] through [BaseResponseCreator].
 */
class StoryByUrlScope(private val service: TaggedHolder, private val url: String) {

    suspend fun run(): Any? {
        // The cast throws if the holder's second slot is not a Function0.
        val responseCreator = SIIResponseCreator(service.second as Function0<*>)
        val errorMapper = ResponseMapper(26)
        val step = StoryByUrlRequest(service, url)
        return BaseResponseCreator.execute(responseCreator, errorMapper, step::run)
    }
}
