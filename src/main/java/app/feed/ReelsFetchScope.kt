/*
 * Runs a reels fetch for one id through BaseResponseCreator.execute. It uses a response creator
 * built with false and the client's provider, and a mapper with code 16.
 */
package app.feed

import app.mapper.ResponseHandler as ErrorMapper
import app.response.BaseResponseCreator
import app.response.ExecutionOptions as FeedResponseCreator

/**
 * Runs [ReelsTrayFetch] for the given id through [BaseResponseCreator].
 */
class ReelsFetchScope(private val api: ApiClient, private val id: Long) {

    suspend fun run(): Any? {
        val responseCreator = FeedResponseCreator(false, api.provider)
        val errorMapper = ErrorMapper(16)
        // The lambda only constructs ReelsTrayFetch when execute invokes it, not here.
        val step = suspend { ReelsTrayFetch(api, id) }
        return BaseResponseCreator.execute(responseCreator, errorMapper, step)
    }
}
