/*
 * Fetches one page of a user's reels through fetchUserFeed, sending the authorized cookie, session
 * and pageSize, with postId in the slot where the posts fetcher passes extra.
 */
package app.feed

import android.support.v4.media.session.b_2

suspend fun profileReelsFetcher(
    pageSize: Int,
    repository: ApiClient,
    username: String,
    postId: String,
) = repository.graphQlClient.fetchUserFeed(
    b_2.p("Z2V0UHJvZmlsZVJlZWxzSnNvbg=="),
    repository.tokenProvider.loadAuthorizedCookie(),
    username,
    postId,
    repository.sessionConfig.getSession(),
    pageSize
)
