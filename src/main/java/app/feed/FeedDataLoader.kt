package app.feed

import app.builtins.core.ErrorMapper
import app.response.ExecutionOptions
import app.response.execute
import kotlinx.coroutines.CoroutineScope

class FeedDataLoader(private val repository: ApiClient, private val key: String?) {
    suspend operator fun invoke(scope: CoroutineScope) : Any? {
        return execute(ExecutionOptions(false, repository.optionsProvider), ErrorMapper(14)) { FeedPostsPageLoader(repository, key, scope)() }

    }
}
