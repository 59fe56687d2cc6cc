/*
 * Fetches highlight data for a request and keeps the highlight info and gram item responses in the
 * request's cache map, so later lookups on the same RequestState reuse the stored response.
 * fetchInstagramHighlights builds a chain of step objects that call back into this repository.
 * checkEligibility gates those steps on a prior result and on feature flags. The lookup helpers
 * return a caller-supplied value first, then a cached one, and fetch fresh data only as the last
 * resort.
 */
package app.highlights

import app.download.dao.HighlightRepo
import app.feed.ApiClient
import app.settings.DataHelper
import app.holder.TaggedHolder
import app.model.HighlightInfo
import app.request.RequestState
import app.request.RequestStep
import app.result.ApiResult
import app.result.SuccessResult
import app.result.map
import app.steps.isValid
import app.steps.runSteps
import app.steps.selectResult
import app.token.TokenProvider
import kotlinx.coroutines.withContext

class HighlightRepository(
    val remoteSource: ApiClient,
    val dispatcherHolder: TaggedHolder,
    val gramClient: HighlightRepo,
    val highlightClient: HighlightRepo,
    val sssClient: HighlightRepo,
    val fallbackDispatcher: TaggedHolder,
    val featureGate: TokenProvider,
    val flagChecker: DataHelper,
) {

    suspend fun fetchSssGramItems(req: RequestState, normalizedUrl: String): ApiResult {
        var items = req.cache["KEY_SSS_GRAM_HIGHLIGHT_ITEMS_RESPONSE"] as ApiResult?
        if (items == null) {
            // On a cache miss the fetch runs on the gram client's dispatcher, and the result is
            // stored unconditionally, so a failed response is also reused for the rest of the
            // request.
            items = withContext(gramClient.dispatcher) { gramClient.fetchSssGramItems(normalizedUrl) }
            req.cache["KEY_SSS_GRAM_HIGHLIGHT_ITEMS_RESPONSE"] = items
        }
        return items
    }

    suspend fun checkEligibility(highlightInfoResult: ApiResult?): Any? {
        // An invalid previous result yields false. A valid one yields true when the flag is
        // enabled, and otherwise yields whatever featureGate.fetch() returns.
        return if (highlightInfoResult.isValid()) {
            if (!flagChecker.isEnabled()) {
                featureGate.fetch()
            } else {
                true
            }
        } else {
            false
        }
    }

    suspend fun fetchGramHighlightsOnce(req: RequestState, pk: String, userId: Long?): ApiResult {
        // A known user ID returns at once with no fetch, so 42 gives SuccessResult(42, null).
        // Otherwise the highlight info response is mapped to its userId.
        userId?.let { return SuccessResult(it, null) }
        return fetchHighlightInfo(req, pk).map<HighlightInfo> { info -> info.userId }
    }

    suspend fun fetchHighlightInfoText(req: RequestState, code: String, forced: String?): String {
        forced?.let { return it }
        // The username is taken from the forced value, then the cached info, then a fresh fetch,
        // and finally falls back to the empty string. A cached response with no username still
        // reaches fetchHighlightInfo, which returns that same cached entry, so the result stays
        // empty.
        val cached = ((req.cache["KEY_HIGHLIGHT_INFO_RESPONSE"] as ApiResult?)?.orNull() as HighlightInfo?)?.username
        if (cached != null) return cached
        return (fetchHighlightInfo(req, code).orNull() as HighlightInfo?)?.username ?: ""
    }

    suspend fun fetchInstagramHighlights(
        userId: String,
        sessionId: Long?,
        outputFormat: String?,
    ): Any? {
        // Each of the seven steps pairs a fetcher with a check. Only the first step carries
        // TAG_INSTAGRAM, the tag later passed to selectResult.
        val results = runSteps(
            arrayOf(
                RequestStep(
                    InstagramFetchStep(this, userId, sessionId),
                    HighlightStepInvoker(kind = 0, receiver = this),
                    "TAG_INSTAGRAM",
                ),
                RequestStep(
                    HighlightFetchStep(this, userId, outputFormat, 1),
                    CheckEligibilityStep(kind = 0, owner = this),
                    null,
                ),
                RequestStep(
                    HighlightFetchStep(this, userId, outputFormat, 2),
                    HighlightResultCheck(3),
                    null,
                ),
                RequestStep(
                    HighlightChainStep(this, userId, sessionId, outputFormat, 1),
                    CheckEligibilityStep(kind = 1, owner = this),
                    null,
                ),
                RequestStep(
                    HighlightFetchStep(this, userId, outputFormat, 0),
                    HighlightResultCheck(0),
                    null,
                ),
                RequestStep(
                    HighlightChainStep(this, userId, sessionId, outputFormat, 0),
                    HighlightResultCheck(1),
                    null,
                ),
                RequestStep(
                    HighlightProfileStep(this, userId, 0),
                    HighlightResultCheck(2),
                    null,
                ),
            )
        )
        return selectResult(results, "TAG_INSTAGRAM", HighlightResultSelector.DEFAULT)
    }

    // The highlight info response is cached on the request so later steps reuse it.
    suspend fun fetchHighlightInfo(req: RequestState, pk: String): ApiResult {
        val cached = req.cache["KEY_HIGHLIGHT_INFO_RESPONSE"] as ApiResult?
        if (cached != null) return cached
        // Follows the same pattern as fetchSssGramItems but uses KEY_HIGHLIGHT_INFO_RESPONSE,
        // which fetchHighlightInfoText also reads directly.
        val result = withContext(remoteSource.ioDispatcher) { remoteSource.fetchHighlightInfo(pk) }
        req.cache["KEY_HIGHLIGHT_INFO_RESPONSE"] = result
        return result
    }
}
