package app.feed

import app.concurrency.ConcurrencyConfig
import app.response.ExecutionOptions
import app.response.execute

class UserInfoLoader(private val repository: ApiClient, private val key: String) {
    suspend operator fun invoke(): Any? {
        return execute(ExecutionOptions(false, repository.optionsProvider), ConcurrencyConfig(false)) { UserInfoFetcher(repository, key)() }
    }
}
