package app.feed

import app.mapping.ResultMapper
import app.response.ExecutionOptions
import app.response.execute

class CachedDataLoader(private val repository: ApiClient, private val key: String) {
    suspend operator fun invoke(): Any? {
        return execute(ExecutionOptions(false, repository.optionsProvider), ResultMapper(17)) { UserIdFetcher(repository, key)() }
    }
}
