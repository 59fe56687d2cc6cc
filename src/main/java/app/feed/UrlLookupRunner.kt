package app.feed

import app.builtins.core.ResultMapper
import app.holder.TaggedHolder
import app.network.SocialMediaApi
import app.response.BaseResponseCreator
import app.response.SIIResponseCreator

/** Looks up the given URL through the API client. */
suspend fun UrlLookupRunner(holder: TaggedHolder, url: String): Any? =
    BaseResponseCreator.execute(
        options = SIIResponseCreator(holder.second as () -> Any?),
        mapper = ResultMapper(27),
        operation = { (holder.first as SocialMediaApi).getUser(url) }
    )
