package app.feed

import app.holder.TaggedHolder
import app.network.SocialMediaApi as DelayStrategy

class CheckLinkRemoteContinuation(
    private val source: TaggedHolder, private val url: String
) : suspend () -> Any? {
    override suspend operator fun invoke() =
        with(source.first as DelayStrategy) { retryRequest("checkLink", url, null) { url } }
}
