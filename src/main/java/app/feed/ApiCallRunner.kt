package app.feed

import app.response.BaseResponseCreator
import app.response.ExecutionOptions
import concurrency.ConcurrencyConfig

/** Runs [ApiCallLambda] for the given username through [BaseResponseCreator]. */
suspend fun ApiCallRunner(appContext: ApiClient, username: String): Any? =
    BaseResponseCreator.execute(
        options = ExecutionOptions(runBlocking = true, retryCondition = appContext.retryCondition),
        mapper = ConcurrencyConfig(returnRecord = true),
        action = ApiCallLambda(appContext, username)
    )
