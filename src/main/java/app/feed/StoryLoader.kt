package app.feed

import app.mapper.ResponseHandler as ErrorMapper
import app.holder.TaggedHolder
import app.response.SIIResponseCreator
import app.response.execute

class StoryLoader(private val owner: TaggedHolder, private val storyId: Long) {
    suspend operator fun invoke(): Any? {
        return execute(SIIResponseCreator(owner.second), ErrorMapper(27)) { StoryFetcher(owner, storyId)() }
    }
}
