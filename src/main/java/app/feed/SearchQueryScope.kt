/*
 * Runs the top-search request through BaseResponseCreator.execute. It passes true as the first
 * creator argument, where the sibling scopes pass false, and uses a ResultMapper with code 16
 * instead of a ResponseHandler.
 */
package app.feed

import app.builtins.core.ResultMapper
import app.response.BaseResponseCreator
import app.response.ExecutionOptions as FeedResponseCreator

/**
 * Runs [SearchQueryRequest] through [BaseResponseCreator].
 */
class SearchQueryScope(private val api: ApiClient, private val query: String) {

    suspend fun run(): Any? {
        val responseCreator = FeedResponseCreator(true, api.provider)
        val resultMapper = ResultMapper(16)
        val step = SearchQueryRequest(api, query)
        return BaseResponseCreator.execute(responseCreator, resultMapper, step::run)
    }
}
