package app.feed

import app.response.BaseResponseCreator
import app.response.ExecutionOptions
import mappers.DefaultMapper

/** Fetches effect info for the given key with the current token. */
suspend fun EffectInfoRunner(appContext: ApiClient, key: String): Any? =
    BaseResponseCreator.execute(
        options = ExecutionOptions(runBlocking = false, retryCondition = appContext.retryCondition),
        mapper = DefaultMapper(16),
        action = { appContext.graphQl.fetchReelsTray("getEffectInfo", appContext.tokenProvider.fetchToken(), key) }
    )
