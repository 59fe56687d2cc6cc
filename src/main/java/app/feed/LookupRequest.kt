package app.feed

import android.support.v4.media.session.Base64Utils

/**
 * Looks up the given key without a session.
 */
class LookupRequest(private val api: ApiClient, private val key: String) {

    suspend fun run(): Any? {
        val client = api.graphQlClient
        val tag = Base64Utils.decode("Z2V0VW5hdXRoVXNlckluZm9Kc29u")

        return client.lookup(tag, null, key)
    }
}
