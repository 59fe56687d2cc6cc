/*
 * Fetches profile info for a username through fetchProfileInfo, sending the authorized cookie
 * along with the query descriptor.
 */
package app.feed

import android.support.v4.media.session.b_2

suspend fun userInfoFetcher3(
    repository: ApiClient,
    username: String,
) = repository.graphQlClient.fetchProfileInfo(
    b_2.p("Z2V0VXNlckluZm9Kc29u"),
    repository.tokenProvider.loadAuthorizedCookie(),
    username
)
