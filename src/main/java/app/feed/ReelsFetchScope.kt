package app.feed

import app.builtins.core.ErrorMapper
import app.response.BaseResponseCreator
import app.response.FeedResponseCreator

/**
 * Runs [ReelsTrayFetch] for the given id through [BaseResponseCreator].
 */
class ReelsFetchScope(private val api: ApiClient, private val id: Long) {

    suspend fun run(): Any? {
        val responseCreator = FeedResponseCreator(false, api.provider)
        val errorMapper = ErrorMapper(16)
        val step = ReelsTrayFetch(api, id)
        return BaseResponseCreator.execute(responseCreator, errorMapper, step::run)
    }
}
