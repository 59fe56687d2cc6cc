package app.feed

import app.holder.TaggedHolder
import app.network.SocialMediaApi
import app.http.HttpMethod
import reporting.ErrorReporter

/** Builds the cleaned `/stories/` URL and POSTs it to the SII stories endpoint. */
suspend fun StoriesLambda(holder: TaggedHolder, url: String): Any {
    val api = holder.first as SocialMediaApi
    val headers = api.headers
    val cleaned = url.substringAfter("/stories/", "")
        .substringBefore("/", "")
        .takeIf { it.isNotEmpty() }
        ?.let { ErrorReporter.buildUrl("https://www.instagram.com/stories/", it, "/") }
        ?: throw Exception("failed to clean stories url $url")
    return api.sendRequest("sii_getStories", "https://api-wh.igram.world/api/v1/instagram/story", HttpMethod.POST, headers, mapOf("url" to cleaned))
}
