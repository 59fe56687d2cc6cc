package app.feed

import app.response.BaseResponseCreator
import app.response.ExecutionOptions
import concurrency.ConcurrencyConfig

/** The profile's info asked without a login (LookupRequest), read as the page's header. */
suspend fun RequestRunnerA(appContext: ApiClient, username: String): Any? =
    BaseResponseCreator.execute(
        options = ExecutionOptions(isPublicEndpoint = true, retryStrategy = appContext.retryCondition),
        mapper = ConcurrencyConfig(false),
        operation = { LookupRequest(appContext, username).run() }
    )
