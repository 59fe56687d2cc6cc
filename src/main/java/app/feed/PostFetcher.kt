package app.feed

/**
 * Requests the post id for a URL.
 */
class PostFetcher(
    private val context: ApiClient,
    private val url: String
) {
    suspend fun fetch(): Any? {
        val session = context.graphQl
        // The token is read once per call and sent with the URL.
        return session.fetchReelsTray("getPostId", context.tokenProvider.getToken(), url)
    }
}
