package app.feed

import app.builtins.core.ErrorMapper
import app.holder.TaggedHolder
import app.response.SIIResponseCreator
import app.response.execute

class CachedStoriesLoader(private val owner: TaggedHolder, private val key: String) {
    suspend operator fun invoke(): Any? {
        return execute(SIIResponseCreator(owner.second), ErrorMapper(27)) { StoriesFetcher(owner, key)() }
    }
}
