/*
 * Requests story items for a given URL from a remote viewer endpoint. It uses the API object from
 * the holder's first slot and returns the raw response.
 */
package app.feed

import app.holder.TaggedHolder
import app.http.HttpMethod
import app.network.SocialMediaApi
import app.util.UrlUtils as AppModule

/**
 * Requests the story items behind a url.
 */
class StoryByUrlRequest(private val service: TaggedHolder, private val url: String) {

    suspend fun run(): Any? {
        val api = service.first as SocialMediaApi

        // The URL is encoded so it can sit inside the query string as the url parameter.
        val encodedUrl = AppModule.encode(url)

        // Unlike the highlight-by-id request, no headers or body are passed here.
        return api.request(
            eventTag = "sii_getHighlightItemsByUrl",
            url = "https://viewer.media-saver.example/api/ig/story?url=$encodedUrl",
            method = HttpMethod.GET
        )
    }
}
