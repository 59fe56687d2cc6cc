package app.feed

import app.response.BaseResponseCreator
import app.response.ExecutionOptions
import concurrency.ConcurrencyConfig

/** Runs [ApiCallLambda] for the given username through [BaseResponseCreator]. */
suspend fun ApiCallRunner(appContext: ApiClient, username: String): Any? =
    BaseResponseCreator.execute(
        options = ExecutionOptions(isPublicEndpoint = true, retryStrategy = appContext.retryCondition),
        mapper = ConcurrencyConfig(returnRecord = true),
        operation = ApiCallLambda(appContext, username)
    )
