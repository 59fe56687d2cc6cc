/*
 * Sends a highlight id as a POST to a remote highlight-stories endpoint, using the API and headers
 * taken from the holder's first slot. It returns the raw response, so for id 42 the body is
 * highlightId "highlight:42".
 */
package app.feed

import app.holder.TaggedHolder
import app.http.HttpMethod
import app.network.SocialMediaApi

/**
 * Posts a highlight id to the highlight stories endpoint.
 */
class HighlightByIdRequest(private val service: TaggedHolder, private val id: Long) {

    suspend fun run(): Any? {
        val api = service.first as SocialMediaApi

        return api.request(
            eventTag = "sii_getHighlightItemsById",
            url = "https://api.media-saver.example/api/v1/instagram/highlightStories",
            method = HttpMethod.POST,
            headers = api.headers,
            body = mapOf("highlightId" to "highlight:$id")
        )
    }
}
