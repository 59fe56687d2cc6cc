package app.media2

import app.base.ViewModelBase
import app.database.DataStore
import app.download.settings.MediaSettingsReader
import app.error.ErrorMapper
import app.feed.ScraperContext
import app.media2.PageErrors as ResultChannel
import app.livedata.StateHolder
import app.media2.PageEvent as ValueEmitter
import app.media.adapter.MediaItem
import app.media.state.MediaState
import app.network2.NetworkMonitorState
import app.page.MediaPage
import app.profile.ProfileDownloadMode
import app.profile.RequestState
import app.result.ApiResult
import app.result.ErrorResult
import app.result.SuccessResult
import app.result.value
import app.page.cursor
import app.page.flag
import app.sessions.FlowCollectTask
import app.settings.TokenProvider
import app.media.MediaType
import app.profile.model.ProfileCarouselAction
import app.profile.model.ProfilePhotoAction
import app.profile.model.ProfilePost
import app.profile.model.ProfileVideoAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.yield
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

/**
 * loadItems, setAccountFlag, replaceItem and successful pages all change items while holding
 * mutex, so these edits do not interleave.
 */
public abstract class MediaLoader(
    protected val settings: DataStore,
    protected val api: MediaSettingsReader,
    context: ScraperContext,
) : ViewModelBase() {
    public var isPaused: Boolean = false
    private var isReady: Boolean = false
    public var canRequest: Boolean = false

    public val items: StateHolder<ArrayList<MediaItem>> = StateHolder(ArrayList())
    public val pendingItems: ResultChannel = ResultChannel()
    public val loadingFlag: StateHolder<Boolean?> = StateHolder(null)
    public val errorState: StateHolder<Boolean?> = StateHolder(null)
    private val eventsA: ValueEmitter = ValueEmitter()
    public val eventsB: ValueEmitter = ValueEmitter()
    private val emptyState: StateHolder<Boolean?> = StateHolder(null)
    private val eventsK: ValueEmitter = ValueEmitter()
    private val eventsL: ValueEmitter = ValueEmitter()
    private val eventsM: ValueEmitter = ValueEmitter()
    private val eventsN: ValueEmitter = ValueEmitter()
    private val eventsO: ValueEmitter = ValueEmitter()
    private val eventsP: ValueEmitter = ValueEmitter()
    protected val requestState: RequestState = RequestState()
    public var mode: ProfileDownloadMode = ProfileDownloadMode.VIEW

    private val mutex: Mutex = Mutex()
    internal val itemCache: MutableMap<Any, Any?> = HashMap()
    private val resultFlow: NetworkMonitorState =
        NetworkMonitorState(context) { processQueue(true) }

    internal var downloadIndex: Int = -1

    // The page and the profile screen read the states and events under these names.
    val isLoadingMore get() = loadingFlag
    val isRefreshing get() = errorState
    val isEmpty get() = emptyState
    val showDialogEvent get() = eventsA
    val externalActionEvent get() = eventsB
    val openMediaEvent get() = eventsK
    val switchToDownloadEvent get() = eventsL
    val filterEvent get() = eventsM
    val openTermsEvent get() = eventsN
    val openLinkEvent get() = eventsO
    val openBrowserEvent get() = eventsP
    val downloadMode get() = mode
    val isDataLoaded get() = isReady

    /** The positions of rows changed in place (a selection), for the list to redraw. */
    val updates = MutableSharedFlow<Int>(extraBufferCapacity = 16)

    /** Whether this page is the one the profile screen shows now. */
    var isCurrentPage = false

    var selectedPosition by ::downloadIndex

    /** The owner of the posts: their links and the saved posts name it. */
    protected var username = ""

    /** What the viewer opens for a row. */
    fun openItem(item: MediaItem) = prepareItem(item)

    /** Whether a media of the service is saved on the device. */
    val statusChecker = DownloadedMediaCheck

    /** Starts reloading on logins and network returns for as long as the scope lives. */
    suspend fun loadItems(scope: CoroutineScope) = collectEvents(scope)

    suspend fun observeUpdates(scope: CoroutineScope) = emitFlag(scope)

    suspend fun loadPage(clearItems: Boolean) = processQueue(clearItems)

    /** Applies the screen's mode and its select-all flag again (the page became current). */
    suspend fun emitFlag(mode: ProfileDownloadMode, selectAll: Boolean) = loadItems(mode, selectAll)

    /** Switches the row at position between chosen and not, and tells the screen the selection. */
    suspend fun toggleItem(item: MediaItem, position: Int) {
        replaceItem(item.copy(isChecked = !item.isChecked), position)
        updates.emit(position)
        emitSelection()
    }

    /** The chosen posts by kind: their photos, videos and albums, each a post to save. */
    suspend fun emitSelection(rows: List<MediaItem> = items.data.value.orEmpty()) {
        // The screen saves what the page it shows has chosen.
        if (!isCurrentPage) return
        val chosen = rows.filter { it.isChecked }
        fun posts(type: MediaType) = chosen.filter { it.postType == type }
            .mapNotNull { (itemCache[it.shareItem.id] as? ProfilePost)?.toPostInfo(username) }
        // An event is handed on once the main thread takes it, so each waits for its turn.
        for (kind in listOf(ProfilePhotoAction(posts(MediaType.PHOTO)), ProfileVideoAction(posts(MediaType.VIDEO)), ProfileCarouselAction(posts(MediaType.CAROUSEL)))) {
            filterEvent.emit(kind)
            yield()
        }
    }

    public suspend fun loadItems(
        mode: ProfileDownloadMode,
        bypassReadyCheck: Boolean,
    ) {
        this.mode = mode
        this.isPaused = bypassReadyCheck
        // When not ready and bypassReadyCheck is set, only mode and isPaused are recorded and no
        // refresh runs.
        if (isReady == false && bypassReadyCheck == true) return
        // With no list there is nothing to refresh, and the mutex is never taken.
        val list = items.data.value ?: return
        mutex.lock()
        try {
            val refreshed = withContext(
                Dispatchers.IO,
                ProfileLoadItemsCoroutine(
                    items = list,
                    isDownloadMode = mode == ProfileDownloadMode.DOWNLOAD,
                    bypassReadyCheck = bypassReadyCheck,
                ),
            )

            // downloadIndex of -1 means no pending item. The index must still be valid in the
            // refreshed list, and it is reset so the next refresh does not check the item again.
            if (mode == ProfileDownloadMode.DOWNLOAD && downloadIndex != -1) {
                val item = refreshed[downloadIndex]
                if (!item.isUnknownPost) {
                    item.isChecked = true
                }
                downloadIndex = -1
            }
            items.update(refreshed)
            // The mode and the select-all flag change what is chosen: the screen counts it again.
            emitSelection(refreshed)
        } finally {
            mutex.unlock()
        }
    }

    public suspend fun setAccountFlag(
        instagramId: String,
        flag: Boolean,
    ) {
        mutex.lock()
        try {
            val list = items.requireValue()
            var index = 0
            while (index < list.size) {
                val state = list[index]
                var statusIndex = 0
                while (statusIndex < state.mediaStates.size) {
                    if (state.mediaStates[statusIndex].instagramId == instagramId) {
                        // Each match gets a fresh MediaState and a copied item, and every matching
                        // entry in every item is replaced, not just the first.
                        val updatedStates = state.mediaStates.toMutableList()
                        updatedStates[statusIndex] = MediaState(
                            instagramId = updatedStates[statusIndex].instagramId,
                            active = flag,
                        )
                        val updatedState = state.copy(mediaStates = updatedStates)
                        items.requireValue()[index] = updatedState
                        // Publishes the same list instance again, once per match, so observers see
                        // each change.
                        items.update(items.requireValue())
                    }
                    statusIndex++
                }
                index++
            }
        } finally {
            mutex.unlock()
        }
    }

    public suspend fun emitFlag(other: CoroutineScope) {
        val flag = api.isDownloadedMediaCheckEnabled()
        resultFlow.start(flag, other)
    }

    protected suspend fun replaceItem(
        item: MediaItem,
        index: Int,
    ) {
        // Swaps the item in place; index must be within 0 until size or removeAt throws.
        val list = items.data.value ?: return
        mutex.lock()
        try {
            list.removeAt(index)
            list.add(index, item)
            items.update(list)
        } finally {
            mutex.unlock()
        }
    }

    protected abstract suspend fun fetchRemote(cursor: String?): ApiResult

    protected abstract suspend fun fetchBatch(
        items: List<MediaItem>,
        mode: ProfileDownloadMode,
    ): List<MediaItem>

    protected abstract fun prepareItem(item: MediaItem): Any?

    public abstract suspend fun sendRequest(
        page: MediaPage,
        mode: ProfileDownloadMode,
        clearItems: Boolean,
        callback: PageItemsCallback,
    ): List<MediaItem>

    /**
     * clearItems restarts from the first page by dropping the cursor and forcing pending.
     */
    public suspend fun processQueue(clearItems: Boolean) {
        // A reload that comes while a page loads is dropped before it resets the paging, or the
        // next page would start again from the first.
        if (requestState.busy) return
        if (clearItems) {
            requestState.pending = true
            requestState.cursor = null
        }
        // busy keeps calls from overlapping. pending false means the last page reported no more
        // pages.
        if (requestState.busy || !requestState.pending) return
        requestState.busy = true
        try {
            // The loading indicator is shown only for follow-up pages, not for a full reload.
            if (!clearItems) {
                loadingFlag.update(true)
            }
            val result = fetchRemote(requestState.cursor)
            when (result) {
                is SuccessResult -> {
                    val page = result.value as MediaPage
                    // Paging continues only when page.flag is exactly true; null or false ends it.
                    requestState.pending = page.flag == true
                    requestState.cursor = page.cursor
                    mutex.lock()
                    try {
                        withContext(
                            Dispatchers.IO,
                            ProfileAddAllCoroutine(
                                clearItems,
                                this@MediaLoader,
                                result,
                            ),
                        )
                        items.update(items.requireValue())
                        // A loaded page makes the list ready for the mode and selection changes.
                        isReady = true
                    } finally {
                        mutex.unlock()
                    }
                }
                is ErrorResult -> {
                    // A failed reload shows an empty list rather than the previous items.
                    if (clearItems) {
                        items.update(ArrayList())
                    }
                    pendingItems.send(ErrorMapper().map(result))
                }
                else -> Unit
            }

            if (result is SuccessResult) {
                // Empty when the loaded list is empty, or nothing is loaded and the page has no items
                val current = items.data.value
                // Example: loaded list [] gives true, and a null list with a page of 3 items gives
                // false.
                emptyState.update(current?.isEmpty() ?: (result.value as MediaPage).items.isEmpty())
            } else if (result is ErrorResult) {
                // An error never counts as an empty result.
                emptyState.update(false)
            }
        } finally {
            if (!clearItems) {
                loadingFlag.update(false)
            }
            requestState.busy = false
        }
    }
}

internal suspend fun MediaLoader.collectEvents(other: CoroutineScope) {
    // Each TokenProvider state change goes to ToggleCollector, collected in other's scope.
    FlowCollectTask(TokenProvider.observeState(), ToggleCollector(this@collectEvents), 4).launchIn(other)
}
