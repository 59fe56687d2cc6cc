package app.highlights

import app.download.dao.HighlightRepo
import app.feed.ApiClient
import app.holder.TaggedHolder
import app.request.RequestState
import app.result.ApiResult
import app.result.ErrorResult
import app.result.ErrorType
import app.settings.DataHelper
import app.token.TokenProvider

/**
 * The highlight repository's clients and checks. HighlightRepository.kt, left out of the build
 * (README), adds the highlight chain over the service and the downloader sites, whose step
 * classes are in no file.
 */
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
    // The highlight info response is cached on the request so later steps reuse it. The service's
    // lookup is a step of the chain that stays out, so an uncached one ends in the unknown error.
    suspend fun fetchHighlightInfo(req: RequestState, pk: String): ApiResult {
        val cached = req.cache["KEY_HIGHLIGHT_INFO_RESPONSE"] as ApiResult?
        if (cached != null) return cached
        val result = ErrorResult(ErrorType.UNKNOWN_ERROR, null, null)
        req.cache["KEY_HIGHLIGHT_INFO_RESPONSE"] = result
        return result
    }
}
