/*
 * Requests related-user data for a profile through execute. The call is marked as a public
 * endpoint, uses the service gate for retries and maps the result with DefaultMapper(15).
 */
package app.feed

import android.support.v4.media.session.b_2
import app.mapper.DefaultMapper
import app.response.BaseResponseCreator
import app.response.ExecutionOptions

suspend fun ProfileStoriesJob(
    service: ApiClient,
    userId: String,
): BaseResponse<UserInfoResponse> =
    BaseResponseCreator.execute(
        ExecutionOptions(
            isPublicEndpoint = true,
            retryStrategy = service.gate,
        ),
        DefaultMapper(15),
    ) {
        // userId fills the userName slot and postId stays null, so the lookup is keyed by that
        // value alone.
        service.graphQl.fetchRelatedUsers(
            command = b_2.p("Z2V0UHVibGljUHJvZmlsZVN0b3JpZXNJbmZvSnNvbg=="),
            postId = null,
            userName = userId,
        )
    }
