/*
 * Normalizes a stories URL to its account segment, then requests that account's stories through
 * the encoded story endpoint.
 */
package app.feed

import app.holder.TaggedHolder
import app.mapper.DefaultMapper
import app.response.BaseResponseCreator
import app.response.SnapInstResponseCreator
import app.util.UrlUtils

/**
 * For example, ".../stories/alice/123/" yields "alice" and the rebuilt ".../stories/alice/". A URL
 * ending "/stories/alice" with no slash after the account yields an empty string and throws,
 * because substringBefore returns its "" default there.
 */
suspend fun StoriesUrlFetchJob(
    client: TaggedHolder,
    url: String
) = BaseResponseCreator.execute(
    options = SnapInstResponseCreator(client.second),
    mapper = DefaultMapper(21),
    operation = {
        val api = client.first
        // Keep only the account segment after "/stories/" and rebuild a canonical stories URL.
        val storyUrl = url
            .substringAfter("/stories/", "")
            .substringBefore("/", "")
            .takeIf { it.isNotEmpty() }
            ?.run {
                "https://www.instagram.com/stories/$this/"
            }
            ?: throw Exception("failed to clean stories url $url")

        api.sendGetRequest(
            "sic_getStories",
            "https://anonyig.com/api/ig/story?url=${UrlUtils.encode(storyUrl)}",
            api.headers,
            null
        )
    }
)
