package app.feed

import app.mapper.ResponseHandler as ResultMapper
import app.response.ExecutionOptions
import app.response.execute

class CachedDataLoader(private val repository: ApiClient, private val key: String) {
    suspend operator fun invoke(): Any? {
        return execute(ExecutionOptions(false, repository.optionsProvider), ResultMapper(17)) { UserIdLambda(repository, key) }
    }
}
