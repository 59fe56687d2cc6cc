package app.feed

import android.support.v4.media.session.b_2
import app.builtins.core.ResultMapper
import app.net.GraphQlClient
import app.response.BaseResponseCreator
import app.response.ExecutionOptions

/** Sends the cookie-authenticated request with browser-style headers. */
suspend fun AuthorizedUserRunner(appContext: ApiClient): Any? =
    BaseResponseCreator.execute(
        options = ExecutionOptions(isPublicEndpoint = false, retryStrategy = appContext.retryCondition),
        mapper = ResultMapper(14),
        operation = {
            val gql = appContext.graphQl
            val cookie = appContext.tokenProvider.fetchToken()
            val queryId = b_2.p("")
            val relativeUrl = b_2.p("")
            val csrf = GraphQlClient.sanitizeToken(cookie)
            gql.holder.request(
                queryId,
                relativeUrl,
                emptyList(),
                headers = mapOf(
                    "Cookie" to cookie,
                    "Accept" to b_2.p(""),
                    "Sec-Fetch-Dest" to b_2.p(""),
                    "Sec-Fetch-Mode" to b_2.p(""),
                    "Sec-Fetch-Site" to b_2.p(""),
                    b_2.p("") to b_2.p(""),
                    b_2.p("") to csrf,
                    b_2.p("") to b_2.p(""),
                    b_2.p("") to b_2.p(""),
                ),
                busy = gql.uiState,
            )
        }
    )
