package app.feed


class FetchCookieContinuation(private val repository: ApiClient) {
    suspend operator fun invoke() = repository.tokenProvider.token()
}
