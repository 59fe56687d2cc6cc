package app.feed

import android.support.v4.media.session.b_2
import app.mapper.ResponseHandler as ErrorMapper
import app.response.BaseResponseCreator
import app.response.ExecutionOptions

/** Fetches the user's info with the current token. */
suspend fun UserInfoRunner(appContext: ApiClient, username: String): Any? =
    BaseResponseCreator.execute(
        options = ExecutionOptions(isPublicEndpoint = false, retryStrategy = appContext.retryCondition),
        mapper = ErrorMapper(17),
        operation = { appContext.graphQl.fetchProfileInfo(b_2.p(""), appContext.tokenProvider.fetchToken(), username) }
    )
