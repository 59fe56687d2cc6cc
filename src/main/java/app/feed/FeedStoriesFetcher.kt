package app.feed

import android.support.v4.media.session.b_2
import app.net.GraphQlClient
import app.request.RequestFlag
import kotlin.Pair

class FeedStoriesFetcher(private val repository: ApiClient) {
    suspend operator fun invoke() : Any? {
        val client = repository.graphQlClient
        val token = repository.tokenProvider.token()
        val friendlyName = b_2.p("")
        val variables = b_2.p("")
        val json = emptyList<RequestFlag>()
        val headers = Fg.A_2.P(
            Pair("Cookie", token),
            Pair("Accept", b_2.p("")),
            Pair("Sec-Fetch-Dest", b_2.p("")),
            Pair("Sec-Fetch-Mode", b_2.p("")),
            Pair("Sec-Fetch-Site", b_2.p("")),
            Pair(b_2.p(""), b_2.p("")),
            Pair(b_2.p(""), GraphQlClient.sanitizeToken(token)),
            Pair(b_2.p(""), b_2.p("")),
            Pair(b_2.p(""), b_2.p(""))
        )
        return client.holder.buildHttpRequest(friendlyName, variables, json, headers = headers, busy = client.busy)
    }
}
