/*
 * Fetches a user's stories info through fetchRelatedUsers with the authorized cookie; unlike the
 * paged fetchers, it sends no session or page size.
 */
package app.feed

import android.support.v4.media.session.b_2

suspend fun profileStoriesFetcher(
    repository: ApiClient,
    username: String,
) = repository.graphQlClient.fetchRelatedUsers(
    b_2.p("Z2V0UHJvZmlsZVN0b3JpZXNJbmZvSnNvbg=="),
    repository.tokenProvider.loadAuthorizedCookie(),
    username
)
