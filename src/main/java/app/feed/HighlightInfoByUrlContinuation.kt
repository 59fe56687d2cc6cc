package app.feed


class HighlightInfoByUrlContinuation(
    private val repository: ApiClient,
    private val url: String
) {
    suspend operator fun invoke() = repository.run {
        client.getHighlightInfoByUrl("getHighlightInfoByUrl", tokenProvider.token(), url)
    }
}
