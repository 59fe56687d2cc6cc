/*
 * Loads profile information through ProfileInfoAction, passed directly as the operation.
 */
package app.feed

import app.mapping.DefaultMapper
import app.response.BaseResponseCreator
import app.response.ExecutionOptions

/**
 * This job sets isPublicEndpoint to false, unlike the public post and profile listing jobs.
 */
suspend fun ProfileFetchJob(
    client: ApiClient,
    username: String
) = BaseResponseCreator.execute(
    options = ExecutionOptions(
        isPublicEndpoint = false,
        retryStrategy = client.retryCondition
    ),
    mapper = DefaultMapper(15),
    operation = ProfileInfoAction(client, username, null)
)
