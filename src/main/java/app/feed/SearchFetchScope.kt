/*
 * Runs a post fetch for a query through BaseResponseCreator.execute. The response creator is built
 * from the repository's provider and the mapper has code 23.
 */
package app.feed

import app.mapper.ResponseHandler as ErrorMapper
import app.download.dao.HighlightRepo
import app.response.BaseResponseCreator
import app.response.SgResponseCreator

/**
 * Runs [PostFetch] for the given query through [BaseResponseCreator].
 */
class SearchFetchScope(private val store: HighlightRepo, private val query: String) {

    suspend fun run(): Any? {
        val responseCreator = SgResponseCreator(store.provider)
        val errorMapper = ErrorMapper(23)
        // The PostFetch is deferred in a lambda, so its construction happens inside execute.
        val postFetch = suspend { PostFetch(store, query) }
        return BaseResponseCreator.execute(responseCreator, errorMapper, postFetch)
    }
}
