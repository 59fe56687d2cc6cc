/*
 * Resolves a key against the given repository by running UserInfoFetcher2 inside
 * BaseResponseCreator.execute, with the repository's provider wrapped in a SIMResponseCreator and
 * results passed through DefaultMapper(28).
 */
package app.feed

import app.download.dao.HighlightRepo
import app.mapper.DefaultMapper
import app.response.BaseResponseCreator
import app.response.SIMResponseCreator

class ResolveSourceTask(
    val source: HighlightRepo,
    val key: String
) {

    suspend operator fun invoke(): Any {

        val promise = source.provider as () -> Any
        val responseCreator = SIMResponseCreator(promise)

        val mapper = DefaultMapper(28)
        val fetcher = suspend { UserInfoFetcher2(source, key).fetch() }

        return BaseResponseCreator.execute(responseCreator, mapper, fetcher)
    }
}
