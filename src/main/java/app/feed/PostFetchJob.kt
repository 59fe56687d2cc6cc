/*
 * Fetches a single public post through a GraphQL call wrapped in BaseResponseCreator.execute. The
 * shortcode is derived from the input string and then used twice.
 */
package app.feed

import android.support.v4.media.session.b_2
import app.builtins.core.ResultMapper
import app.request.RequestFlag as FeatureFlag
import app.requests.PostRequest
import app.response.BaseResponseCreator
import app.response.ExecutionOptions

/**
 * The value from b_2.y(username) goes both into the JSON variables and into the final argument of
 * postGraphQl. Changing how it is derived changes both places. The endpoint is marked public, and
 * retries follow the client's retryCondition.
 */
suspend fun PostFetchJob(
    client: ApiClient,
    username: String
) = BaseResponseCreator.execute(
    options = ExecutionOptions(
        isPublicEndpoint = true,
        retryStrategy = client.retryCondition
    ),
    mapper = ResultMapper(18),
    operation = {
        val shortcode = b_2.y(username)
        client.graphQl
            .postGraphQl(
                b_2.p("Z2V0UHVibGljUG9zdEpzb24="),
                null,
                PostRequest(
                    null,
                    """{"shortcode":"$shortcode"}"""
                ),
                io.sentry.config.a_2.o(FeatureFlag.MAY_REQUIRE_SUBSCRIPTION_TO_PROFILE),
                shortcode
            )
    }
)
