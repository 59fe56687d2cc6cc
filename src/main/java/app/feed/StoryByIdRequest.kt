package app.feed

/**
 * Requests data for an id using the stored session cookie.
 */
class StoryByIdRequest(private val api: ApiClient, private val id: Long) {

    suspend fun run(): Any? {
        val client = api.graphQlClient

        val token = api.cookieStore.getCookie()

        return client.fetchById(token, id.toString())
    }
}
