/*
 * Fetches one page of a profile's marked items through a GraphQL clip query, with the client's
 * authorized cookie attached.
 */
package app.feed

import android.support.v4.media.session.b_2
import app.builtins.core.ResultMapper
import app.response.BaseResponseCreator
import app.response.ExecutionOptions

/**
 * nextPageToken may be null and is forwarded unchanged. pageSize is passed last.
 * loadAuthorizedCookie runs each time execute invokes the operation.
 */
suspend fun ProfileMarksFetchJob(
    client: ApiClient,
    username: String,
    nextPageToken: String?,
    pageSize: Int
) = BaseResponseCreator.execute(
    options = ExecutionOptions(
        isPublicEndpoint = true,
        retryStrategy = client.retryCondition
    ),
    mapper = ResultMapper(15),
    operation = {
        client.graphQl
            .fetchUserClips(
                b_2.p("Z2V0UHVibGljUHJvZmlsZU1hcmtzSnNvbg=="),
                client.tokenProvider.loadAuthorizedCookie(),
                username,
                nextPageToken,
                null,
                pageSize
            )
    }
)
