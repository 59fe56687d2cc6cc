/*
 * Requests highlight items for a given URL by sending an encoded GET to the story endpoint, using
 * the holder's first value as the API and its second to build the response options.
 */
package app.feed

import app.holder.TaggedHolder
import app.mapper.ResponseHandler as ModelMapper
import app.response.BaseResponseCreator
import app.response.SnapInstResponseCreator
import app.util.UrlUtils

/**
 * The caller's URL is percent-encoded into the query string, and the API's own headers are sent
 * with the request.
 */
suspend fun HighlightsFetchJob(
    client: TaggedHolder,
    url: String
) = BaseResponseCreator.execute(
    options = SnapInstResponseCreator(client.second),
    mapper = ModelMapper(21),
    operation = {
        val api = client.first
        api.sendGetRequest(
            "sic_getHighlightItems",
            "https://anonyig.com/api/ig/story?url=${UrlUtils.encode(url)}",
            api.headers,
            null
        )
    }
)
