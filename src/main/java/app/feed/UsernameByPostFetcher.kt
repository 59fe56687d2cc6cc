package app.feed

class UsernameByPostFetcher(private val repository: ApiClient, private val key: String) : suspend () -> Any? {
    override suspend operator fun invoke() : Any? {
        val client = repository.graphQlClient
        val friendlyName = "getUsernameByPostPage"
        val token = repository.tokenProvider.token()
        val variables = key
        return client.fetchReelsTray(friendlyName, token, variables)
    }
}
