package app.feed

import android.support.v4.media.session.b_2
import app.builtins.core.ErrorMapper
import app.response.BaseResponseCreator
import app.response.ExecutionOptions

/** Fetches the user's info with the current token. */
suspend fun UserInfoRunner(appContext: ApiClient, username: String): Any? =
    BaseResponseCreator.execute(
        options = ExecutionOptions(runBlocking = false, retryCondition = appContext.retryCondition),
        mapper = ErrorMapper(17),
        action = { appContext.graphQl.fetchProfileInfo(b_2.p(""), appContext.tokenProvider.fetchToken(), username) }
    )
