package app.feed

import app.response.BaseResponseCreator
import app.response.ExecutionOptions
import app.mapper.DefaultMapper

/** Fetches effect info for the given key with the current token. */
suspend fun EffectInfoRunner(appContext: ApiClient, key: String): Any? =
    BaseResponseCreator.execute(
        options = ExecutionOptions(isPublicEndpoint = false, retryStrategy = appContext.retryCondition),
        mapper = DefaultMapper(16),
        operation = { appContext.graphQl.fetchReelsTray("getEffectInfo", appContext.tokenProvider.fetchToken(), key) }
    )
