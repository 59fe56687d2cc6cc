package app.feed

import app.holder.TaggedHolder
import app.builtins.core.ResultMapper as ErrorMapper
import app.response.BaseResponseCreator
import app.response.LinkResponseCreator
import app.result.SuccessResult

class IsLinkValidContinuation(private val source: TaggedHolder, private val url: String) {
    suspend operator fun invoke() =
        BaseResponseCreator.execute(
            LinkResponseCreator(source.second), ErrorMapper(12),
            CheckLinkRemoteContinuation(source, url)
        ) is SuccessResult
}
