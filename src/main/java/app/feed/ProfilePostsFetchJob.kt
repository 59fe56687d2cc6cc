/*
 * Fetches one page of a profile's posts through a GraphQL reels query, using the client's
 * authorized cookie and retry condition.
 */
package app.feed

import android.support.v4.media.session.b_2
import app.mapper.ResponseHandler as ModelMapper
import app.response.BaseResponseCreator
import app.response.ExecutionOptions

/**
 * The parameter order here is pageSize then nextPageToken, but fetchUserReels receives the token
 * first and pageSize last. Keep this mapping straight when editing call sites.
 */
suspend fun ProfilePostsFetchJob(
    client: ApiClient,
    username: String,
    pageSize: Int,
    nextPageToken: String?
) = BaseResponseCreator.execute(
    options = ExecutionOptions(
        isPublicEndpoint = true,
        retryStrategy = client.retryCondition
    ),
    mapper = ModelMapper(15),
    operation = {
        client.graphQl
            .fetchUserReels(
                b_2.p("Z2V0UHVibGljUHJvZmlsZVBvc3RzSnNvbg=="),
                client.tokenProvider.loadAuthorizedCookie(),
                username,
                nextPageToken,
                null,
                pageSize
            )
    }
)
