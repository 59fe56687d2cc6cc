package app.feed

import app.mapping.ResultMapper
import app.response.ExecutionOptions
import app.response.execute

class FeedStoriesLoader(private val repository: ApiClient) {
    suspend operator fun invoke(): Any? {
        return execute(ExecutionOptions(false, repository.optionsProvider), ResultMapper(14)) { FeedStoriesFetcher(repository)() }
    }
}
