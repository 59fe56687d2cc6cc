package app.feed

import app.holder.TaggedHolder
import app.response.BaseResponseCreator
import app.response.SIIResponseCreator
import app.mapper.ResponseHandler as ResultTransformer

class RefreshSourceContinuation2(
    private val source: TaggedHolder,
    private val url: String
) {
    suspend operator fun invoke() = BaseResponseCreator.execute(
        SIIResponseCreator(source.second), ResultTransformer(27), CheckLinkContinuation(source, url)
    )
}
