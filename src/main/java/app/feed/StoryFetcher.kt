package app.feed

import app.holder.TaggedHolder
import app.http.HttpMethod

class StoryFetcher(private val owner: TaggedHolder, private val storyId: Long) {
    suspend operator fun invoke() : Any? {
        return owner.socialMediaApi.sendRequest("sii_getStories", "https://api-wh.igram.world/api/v1/instagram/story/" + storyId, HttpMethod.GET)
    }
}
