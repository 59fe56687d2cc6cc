/*
 * Requests profile info for the path of a given URL through the client's GraphQL holder, flagged
 * as possibly needing a profile subscription. The slash-trimmed path becomes the request id. The
 * call only runs when BaseResponseCreator.execute invokes the suspend lambda with the
 * ExecutionOptions creator and DefaultMapper(17).
 */
package app.feed

import android.support.v4.media.session.b_2
import app.request.RequestFlag as Feature
import app.login.interceptor.LoginRedirectInterceptor
import app.mapper.DefaultMapper
import app.net.GraphQlClient
import app.response.BaseResponseCreator
import app.response.ExecutionOptions
import app.util2.HttpClient
import io.sentry.config.a_2
import java.net.URL

class ResolveSubscriptionTask(
    val client: ApiClient,
    val url: String
) {

    suspend operator fun invoke(): Any? {

        val promise = client.provider as () -> Any?
        val responseCreator = ExecutionOptions(true, promise)

        val mapper = DefaultMapper(17)
        val task = suspend {

            // drop one leading and one trailing slash from the path
            var withoutSlash = URL(url).path
            // For example "/user/" becomes "user". first() and last() throw NoSuchElementException
            // on an empty string, so a URL with an empty path fails here. A path of "/" becomes ""
            // after this step and then fails at last().
            if (withoutSlash.first() == '/') {
                withoutSlash = withoutSlash.substring(1, withoutSlash.length)
            }
            if (withoutSlash.last() == '/') {
                withoutSlash = withoutSlash.substring(0, withoutSlash.length - 1)
            }

            val graphQlClient = client.graphQlClient as GraphQlClient
            val requestName = b_2.p("Z2V0SW5mb0pzb24=")
            val conditions = a_2.o(Feature.MAY_REQUIRE_SUBSCRIPTION_TO_PROFILE)
            // The decoded suffix is appended to the trimmed path to form the request id.
            val id = withoutSlash + b_2.p("Lz9fX2E9MSZfX2Q9ZGlz")
            val tokenReceiver = LoginRedirectInterceptor()
            // The GraphQL client's current busy value is read once and passed with the request.
            val i = graphQlClient.busy

            (graphQlClient.holder as HttpClient).request(
                requestName,
                id,
                conditions,
                busy = i,
                tokenReceiver = tokenReceiver
            )
        }

        return BaseResponseCreator.execute(responseCreator, mapper, task)
    }
}
