package app.response

import android.support.v4.media.session.b_2
import androidx.window.embedding.Rl.edxDaaCeAJaTWA
import app.request.RequestFlag as EndpointType
import com.bytedance.sdk.component.adexpress.constants.mfAi
import app.net.GraphQlClient

class SessionValidityRequest(
    private val client: ExecutionOptions,
    private val cookies: String,
) : suspend () -> Any? {

    override suspend operator fun invoke(): Any? {
        return client.graphQlClient.httpClient.request(
            name = b_2.p(""),
            url = b_2.p(""),
            flags = listOf(EndpointType.CHECK_SESSION_VALIDITY),
            headers = mapOf(
                "Cookie" to cookies,
                "Accept" to b_2.p(""),
                edxDaaCeAJaTWA.niOTFdQmL to b_2.p(""),
                "Sec-Fetch-Mode" to b_2.p(""),
                "Sec-Fetch-Site" to b_2.p(""),
                b_2.p("") to b_2.p(""),
                b_2.p("") to GraphQlClient.sanitizeToken(cookies),
                b_2.p("") to b_2.p(""),
                b_2.p("") to b_2.p(
                    mfAi.DZfAPfkaXZCd
                ),
                b_2.p("") to b_2.p(
                    ""
                ),
            ),
        )
    }
}
