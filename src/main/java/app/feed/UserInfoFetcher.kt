package app.feed

import android.support.v4.media.session.b_2

class UserInfoFetcher(private val repository: ApiClient, private val key: String) {
    suspend operator fun invoke() : Any? {
        val client = repository.graphQlClient
        val friendlyName = b_2.p("")
        val token = repository.tokenProvider.token()
        val variables = key
        return client.fetchProfileInfo(friendlyName, token, variables)
    }
}
