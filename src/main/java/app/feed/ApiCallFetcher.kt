package app.feed

import app.holder.TaggedHolder

class ApiCallFetcher(private val owner: TaggedHolder, private val key: String) : suspend () -> Any? {
    override suspend operator fun invoke() : Any? {
        val api = owner.socialMediaApi
        return api.getUser(key)
    }
}
