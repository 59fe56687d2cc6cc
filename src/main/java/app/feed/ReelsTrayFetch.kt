/*
 * Builds a stories request for a single user and posts it straight to the GraphQL client. It
 * returns the raw result, bypassing execute's wrapping and mapping.
 */
package app.feed

import android.support.v4.media.session.b_2
import io.sentry.config.a_2
import app.request.RequestFlag as ProfileFetchOption
import app.requests.StoriesRequest

suspend fun ReelsTrayFetch(
    service: ApiClient,
    userId: Long,
): Any? {
    val gql = service.graphQl
    val tk = service.tokens.getToken()
    // The reel id list is JSON text holding one quoted id, so a userId of 42 yields
    // {"reel_ids_arr":["42"]}.
    val body =
        StoriesRequest(
            sessionId = service.session.getSessionId(),
            reelIds = """{"reel_ids_arr":["$userId"]}""",
        )
    val container = a_2.o(ProfileFetchOption.MAY_REQUIRE_SUBSCRIPTION_TO_PROFILE)
    return gql.postGraphQl(
        command = b_2.p("Z2V0U3Rvcmllc0pzb24="),
        token = tk,
        body = body,
        containerEntity = container,
        targetEntityId = null,
    )
}
