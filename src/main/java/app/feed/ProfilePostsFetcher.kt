/*
 * Fetches one page of a user's posts through the GraphQL client's fetchUserReels, sending the
 * authorized cookie, the current session and pageSize, and forwarding extra unchanged.
 */
package app.feed

import android.support.v4.media.session.b_2

suspend fun profilePostsFetcher(
    pageSize: Int,
    repository: ApiClient,
    username: String,
    extra: String,
) = repository.graphQlClient.fetchUserReels(
    b_2.p("Z2V0UHJvZmlsZVBvc3RzSnNvbg=="),
    repository.tokenProvider.loadAuthorizedCookie(),
    username,
    extra,
    repository.sessionConfig.getSession(),
    pageSize
)
