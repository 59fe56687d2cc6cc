package app.feed

import app.holder.TaggedHolder
import app.network.SocialMediaApi
import app.response.BaseResponseCreator
import app.response.SIIResponseCreator
import app.http.HttpMethod
import app.mapper.DefaultMapper

/** Requests the highlights of the given user id through `sii_getHighlights`. */
suspend fun HighlightsRunner(holder: TaggedHolder, userId: Long): Any? =
    BaseResponseCreator.execute(
        options = SIIResponseCreator(holder.second as () -> Any?),
        mapper = DefaultMapper(26),
        operation = {
            (holder.first as SocialMediaApi).sendRequest(
                "sii_getHighlights",
                "https://storiesig.info/api/ig/highlights/$userId",
                HttpMethod.GET
            )
        }
    )
