package app.feed

import app.holder.TaggedHolder
import app.response.BaseResponseCreator
import app.response.SIIResponseCreator
import app.builtins.core.ResultMapper

class RefreshSourceContinuation(
    private val source: TaggedHolder,
    private val url: String
) {
    suspend operator fun invoke() = BaseResponseCreator.execute(
        SIIResponseCreator(source.second), ResultMapper(27), ApiCallFetcher(source, url)
    )
}
