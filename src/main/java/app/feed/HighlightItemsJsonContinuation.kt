package app.feed

import android.support.v4.media.session.b_2
import app.net.GraphQlClient
import app.request.RequestFlag as AccessFlag
import app.http.HttpMethod
import io.sentry.config.a_2

class HighlightItemsJsonContinuation(
    private val repository: ApiClient,
    private val highlightId: Long
) : suspend () -> Any? {
    override suspend operator fun invoke() = with(repository.client) {
        val cookie = repository.tokenProvider.token()
        val id = highlightId.toString()
        httpClient.request(
            b_2.p(""),
            b_2.p("") + id,
            a_2.o(AccessFlag.MAY_REQUIRE_SUBSCRIPTION_TO_PROFILE), HttpMethod.GET,
            mapOf(
                "Cookie" to cookie,
                "Accept" to b_2.p(""),
                "Sec-Fetch-Dest" to b_2.p(""),
                "Sec-Fetch-Mode" to b_2.p(""),
                "Sec-Fetch-Site" to b_2.p(""),
                b_2.p("") to b_2.p(""),
                b_2.p("") to GraphQlClient.extractCsrfToken(cookie),
                b_2.p("") to b_2.p(""),
                b_2.p("") to b_2.p(""),
                b_2.p("") to b_2.p("")
            ),
            busy = verbose
        )
    }
}
