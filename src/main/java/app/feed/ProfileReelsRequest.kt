/*
 * Fetches one page of a user's feed through execute. The call is marked as a public endpoint, uses
 * the service gate as its retry strategy and shapes the result with ResponseHandler(15).
 */
package app.feed

import android.support.v4.media.session.b_2
import app.mapper.ResponseHandler as PassThroughMapper
import app.response.BaseResponseCreator
import app.response.ExecutionOptions

suspend fun ProfileReelsRequest(
    service: ApiClient,
    userId: String,
    pageToken: String,
    pageSize: Int,
): BaseResponse<UserFeedResponse> =
    BaseResponseCreator.execute(
        ExecutionOptions(isPublicEndpoint = true, retryStrategy = service.gate),
        PassThroughMapper(15),
    ) {
        // The command comes from b_2.p applied to a fixed string. The cookie is loaded again on
        // every call, pageToken travels as joinChallengeToken, pageSize is the limit and cmd stays
        // null.
        service.graphQl.fetchUserFeed(
            command = b_2.p("Z2V0UHVibGljUHJvZmlsZVJlZWxzSnNvbg=="),
            token = service.tokenProvider.loadAuthorizedCookie(),
            userId = userId,
            joinChallengeToken = pageToken,
            cmd = null,
            limit = pageSize,
        )
    }
