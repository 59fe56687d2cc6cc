package app.feed

import app.api.ApiClient

class FetchCookieContinuation(private val repository: ApiClient) {
    suspend operator fun invoke() = repository.tokenProvider.token()
}
