package app.feed

import app.holder.TaggedHolder
import app.network.SocialMediaApi

class CheckLinkContinuation(
    private val source: TaggedHolder, private val url: String
) : suspend () -> Any? {
    override suspend operator fun invoke() = with(source.first as SocialMediaApi) { getUser(url) }
}
