/*
 * Runs the story-by-id request through BaseResponseCreator.execute. It uses a creator built with
 * false and the client's provider, plus a mapper with code 16, the same pairing as the session
 * scope.
 */
package app.feed

import app.mapper.ResponseHandler as ResponseMapper
import app.response.BaseResponseCreator
import app.response.ExecutionOptions as FeedResponseCreator

/**
 * Runs [StoryByIdRequest] through [BaseResponseCreator].
 */
class StoryByIdScope(private val api: ApiClient, private val id: Long) {

    suspend fun run(): Any? {
        val responseCreator = FeedResponseCreator(false, api.provider)
        val errorMapper = ResponseMapper(16)
        val step = StoryByIdRequest(api, id)
        return BaseResponseCreator.execute(responseCreator, errorMapper, step::run)
    }
}
