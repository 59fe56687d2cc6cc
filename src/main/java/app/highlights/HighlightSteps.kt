package app.highlights

import app.api.model.HighlightData
import app.feed.FetchHighlightContinuation
import app.feed.HighlightItemsScope
import app.feed.HighlightsFetchJob
import app.feed.HighlightsRunner
import app.feed.StoryByUrlScope
import app.model.HighlightInfo
import app.model.HighlightItems
import app.model.UserHighlightItems
import app.profile.model.ProfileHighlight
import app.profile.model.ProfileHighlightsInfo
import app.request.RequestState
import app.result.ApiResult
import app.result.ErrorResult
import app.result.ErrorType
import app.result.SuccessResult
import app.result.andThen
import content.MediaKind
import kotlinx.coroutines.withContext
import media2.LocalMediaInfo
import media2.ResourceEntry

// The steps of HighlightRepository's highlight chain. Each loads the items of the highlight that
// url names (id, when known, saves its lookup) and answers them with their owner's username
// (forced, else the highlight's info) as the media viewer and the download rows take them.

/** The check after a downloader site's step: the chain ends at its first success. */
typealias HighlightResultCheck = HighlightStepFunction

/** What the highlight chain answers when none of its requests gave a usable result. */
enum class HighlightResultSelector(private val error: () -> ErrorType) : () -> ErrorType {
    DEFAULT(NeedLoginErrorProvider);

    override fun invoke(): ErrorType = error()
}

/** The service's own highlight items request. */
class InstagramFetchStep(private val owner: HighlightRepository, private val url: String, private val id: Long?) :
    suspend (RequestState, ApiResult) -> Any? {

    override suspend fun invoke(req: RequestState, last: ApiResult): Any? {
        val highlightId = owner.highlightId(req, url, id) ?: return owner.fetchHighlightInfo(req, url)
        val client = owner.remoteSource
        return owner.withOwner(req, url, null, withContext(client.dispatcher) { FetchHighlightContinuation(client, highlightId)() })
    }
}

/** A downloader site's items by the highlight's link: kind 0 the fallback site, 1 the first site, 2 the gram site. */
class HighlightFetchStep(private val owner: HighlightRepository, private val url: String, private val forced: String?, private val kind: Int) :
    suspend (RequestState, ApiResult) -> Any? {

    override suspend fun invoke(req: RequestState, last: ApiResult): Any? {
        val items = when (kind) {
            0 -> withContext(owner.fallbackDispatcher.dispatcher) { HighlightsFetchJob(owner.fallbackDispatcher, url) }
            1 -> withContext(owner.dispatcherHolder.dispatcher) { StoryByUrlScope(owner.dispatcherHolder, url).run() }
            else -> owner.fetchSssGramItems(req, url)
        }
        return owner.withOwner(req, url, forced, items as ApiResult)
    }
}

/** A downloader site's items by the highlight's id: kind 0 the fallback site, 1 the first site. */
class HighlightChainStep(
    private val owner: HighlightRepository,
    private val url: String,
    private val id: Long?,
    private val forced: String?,
    private val kind: Int,
) : suspend (RequestState, ApiResult) -> Any? {

    override suspend fun invoke(req: RequestState, last: ApiResult): Any? {
        val highlightId = owner.highlightId(req, url, id) ?: return owner.fetchHighlightInfo(req, url)
        val holder = if (kind == 0) owner.fallbackDispatcher else owner.dispatcherHolder
        val items = withContext(holder.dispatcher) { HighlightItemsScope(holder, highlightId).run() }
        return owner.withOwner(req, url, forced, items as ApiResult)
    }
}

/**
 * The highlight among its owner's highlights (by the owner's user id from a downloader site): its
 * cover as its one photo and its title as the caption.
 */
class HighlightProfileStep(private val owner: HighlightRepository, private val url: String, private val kind: Int) :
    suspend (RequestState, ApiResult) -> Any? {

    override suspend fun invoke(req: RequestState, last: ApiResult): Any? =
        owner.fetchGramHighlightsOnce(req, url, null).andThen<Long?> { userId ->
            val holder = owner.dispatcherHolder
            val highlights = userId?.let { withContext(holder.dispatcher) { HighlightsRunner(holder, it) } as ApiResult }
                ?: ErrorResult(ErrorType.NOT_FOUND_ERROR, null, null)
            highlights.andThen<ProfileHighlightsInfo> { info ->
                val id = owner.highlightId(req, url, null).toString()
                val highlight = info.items.filterIsInstance<ProfileHighlight>().firstOrNull { it.id == id && it.previewUrl != null }
                    ?: return@andThen ErrorResult(ErrorType.NO_MEDIA_ERROR, null, null)
                val cover = LocalMediaInfo(highlight.previewUrl.hashCode().toString(), highlight.previewUrl,
                    listOf(ResourceEntry(highlight.previewUrl!!, null)), MediaKind.PHOTO, 1, null)
                SuccessResult(HighlightData(listOf(cover), owner.fetchHighlightInfoText(req, url, null), highlight.title), null)
            }
        }
}

/** The highlight's id: the one given, else its info's. */
internal suspend fun HighlightRepository.highlightId(req: RequestState, url: String, id: Long?): Long? =
    id ?: (fetchHighlightInfo(req, url).orNull() as HighlightInfo?)?.highlightId

/** A step's items with their owner's username; a failure passes through. */
internal suspend fun HighlightRepository.withOwner(req: RequestState, url: String, forced: String?, items: ApiResult): ApiResult {
    if (items !is SuccessResult) return items
    val data = items.data
    val media = if (data is UserHighlightItems) data.items else (data as HighlightItems).items
    val username = forced ?: (data as? UserHighlightItems)?.username?.ifEmpty { null } ?: fetchHighlightInfoText(req, url, null)
    return SuccessResult(HighlightData(media, username, null), items.sessionTimeoutDate)
}
