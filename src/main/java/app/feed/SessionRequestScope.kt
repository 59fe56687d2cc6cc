/*
 * Runs the cookie-based session request for one id through BaseResponseCreator.execute. It pairs a
 * creator built with false and the client's provider with a mapper using code 16.
 */
package app.feed

import app.mapper.ResponseHandler as MediaMapper
import app.response.BaseResponseCreator
import app.response.ExecutionOptions as FeedResponseCreator

/**
 * Runs [SessionRequest] through [BaseResponseCreator].
 */
class SessionRequestScope(private val api: ApiClient, private val id: Long) {

    suspend fun run(): Any? {
        val responseCreator = FeedResponseCreator(false, api.provider)
        val errorMapper = MediaMapper(16)
        val step = SessionRequest(api, id)
        return BaseResponseCreator.execute(responseCreator, errorMapper, step::run)
    }
}
