package app.actions2

import androidx.lifecycle.viewModelScope
import api.ApiClient
import app.feed.ScraperContext
import auth.SessionManager
import errors.ErrorMapper
import feed.FeedStories
import feeditems.ContentError
import feeditems.ContentLoading
import feeditems.Empty
import feeditems.Expanded
import feeditems.FavoritesLoading
import feeditems.FeedItem
import feeditems.Idle
import feeditems.MediaItem
import feeditems.PostItem
import feeditems.PostList
import feeditems.StreamLoading
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import app.livedata.ResultChannel
import app.livedata.Show
import app.livedata.StateHolder
import app.livedata.ValueEmitter
import app.network2.NetworkMonitorState
import outcome.ErrorResult
import outcome.SuccessResult
import paging.SyncGate
import premium.PremiumDependencies
import app.download.settings.MediaSettingsReader
import viewmodel.ViewModelBase
import java.util.ArrayList

class MediaLibraryViewModel(
    val repository: PremiumDependencies,
    val remoteSource: ApiClient,
    scraper: ScraperContext,
    val connectivity: io.sentry.internal.debugmeta.c_2,
    val settings: MediaSettingsReader
) : ViewModelBase() {

    var favoritesEnabled: Boolean = false
    var streamEnabled: Boolean = false

    val authChecker: SessionManager = SessionManager

    val onlineState = StateHolder<Boolean>(null)
    val pendingItems = ValueEmitter<Int>()
    val pendingRequests = ValueEmitter<Int>()
    val lastError = StateHolder<Any>(null)

    val loadingState = StateHolder<Any>(null)
    val contentState = ResultChannel<Any>()
    val itemsState = ResultChannel<Any>()
    val selectionState = ResultChannel<Any>()
    val resultState = StateHolder<Boolean>(null)
    val busyState = StateHolder<Boolean>(null)
    val progressState = StateHolder<Int>(null)

    val offlineState = StateHolder<Boolean>(null)
    val volumeState = ValueEmitter<Boolean?>()
    val repeatState = ValueEmitter<Int>()
    val shuffleState = ValueEmitter<Int>()
    val sortState = ValueEmitter<Int>()
    val filterState = ValueEmitter<Boolean>()
    val searchState = ValueEmitter<Boolean>()

    val queueState = ValueEmitter<Boolean?>()
    val historyState = ValueEmitter<Boolean?>()
    val favoritesState = ValueEmitter<Boolean?>()
    val playlistState = ValueEmitter<Any?>()
    val albumState = ValueEmitter<Any?>()
    val artistState = ValueEmitter<Any?>()
    val genreState = ValueEmitter<Any?>()
    val folderState = ValueEmitter<Any?>()

    val downloadState = ValueEmitter<Boolean>()
    val cacheState = ValueEmitter<String?>()
    val retryState = ValueEmitter<Boolean?>()
    val messageState = ValueEmitter<String?>()
    val dialogState = ValueEmitter<Any?>()
    val navigationState = ValueEmitter<Any?>()

    val syncGate = SyncGate()

    var lastBatch: FeedStories = FeedStories(emptyList())

    // Guards every change to the posts list
    val postsLock = Mutex()
    val posts = ArrayList<PostItem>()
    val pager: NetworkMonitorState = NetworkMonitorState(scraper, QueryChangeAction(this, null))

    suspend fun checkLoadState() {
        if (authChecker.isSignedIn()) {
            offlineState.setValue(false)

            val content = contentState
            // The first check after sign-in only seeds Empty; a later check with any other content
            // starts a reload.
            if (content.getValue() == null) {
                content.setValue(Empty)
            } else if (content.getValue() !is Empty) {
                viewModelScope.launch(block = ReloadSuspend(this, null))
            }

            val items = itemsState
            if (items.getValue() == null) {
                items.setValue(Idle)
            } else if (items.getValue() !is Idle) {
                viewModelScope.launch(block = SyncSuspend(this, null))
            }
        } else {
            // Signing out drops all loaded results and stops the busy indicator.
            offlineState.setValue(true)
            contentState.clear()
            itemsState.clear()
            selectionState.clear()
            busyState.setValue(false)
        }
    }

    companion object {

        // Loads the next page while one is not already loading and more pages remain
        @JvmStatic
        suspend fun refreshCache(l: MediaLibraryViewModel) {
            val gate = l.syncGate
            // The flag is set before the suspending fetch so overlapping calls return early, and
            // it is cleared only after the result has been applied.
            if (gate.isLoading || !gate.hasMore) return

            gate.isLoading = true
            val selection = l.selectionState
            // A shown selection message is cleared before a new page starts loading, so an old
            // error does not stay on screen.
            if (selection.state.liveData.getValue() is Show) selection.clear()
            l.busyState.setValue(true)

            when (val result = l.remoteSource.fetch(gate.cursor)) {
                is SuccessResult -> {
                    val page = result.value
                    // Cursor and hasMore are stored before the stories are applied, so the next
                    // call continues from the page after this one.
                    l.syncGate.hasMore = page.hasMore
                    l.syncGate.cursor = page.nextCursor
                    withContext(Dispatchers.IO, ApplyStoriesAction(l, result, null))
                }

                is ErrorResult -> l.selectionState.setValue(ErrorMapper().map(result.error))
            }

            l.busyState.setValue(false)
            l.syncGate.isLoading = false
        }

        @JvmStatic
        suspend fun mapItems(l: MediaLibraryViewModel) {
            l.contentState.setValue(ContentLoading)
            when (val result = l.remoteSource.fetchStories()) {
                is SuccessResult -> {
                    val stories = result.value
                    l.lastBatch = stories
                    // Numeric ids keep their value, so "42" becomes 42L; any other id uses its
                    // String hashCode widened to Long.
                    val list = stories.items.map {
                        FeedItem(
                            it.id.toLongOrNull()
                                ?: it.id.hashCode()
                                    .toLong(),
                            it.id,
                            it.title,
                            it.description,
                            it.media
                        )
                    }
                    l.contentState.setValue(Expanded(list))
                }

                is ErrorResult -> l.contentState.setValue(ContentError(ErrorMapper().map(result.error)))
            }
        }

        @JvmStatic
        suspend fun updateItemMedia(
            l: MediaLibraryViewModel,
            mediaId: String,
            downloaded: Boolean
        ) {
            // Every post whose media list contains mediaId is replaced while the lock is held, and
            // each match emits a fresh PostList.
            l.postsLock.lock()
            try {
                l.posts.forEachIndexed { postIndex, post ->
                    post.media.forEachIndexed { mediaIndex, entry ->
                        if (entry.media.id == mediaId) {
                            val media = post.media.toMutableList()
                            media[mediaIndex] = MediaItem(entry.media, downloaded)
                            // Setting an index does not change the list's size, so the ongoing
                            // forEachIndexed keeps walking the same list.
                            l.posts[postIndex] = PostItem.withMedia(post, media)
                            l.itemsState.setValue(PostList(l.posts))
                        }
                    }
                }
            } finally {
                // The unlock is in finally so a failure while copying or emitting does not leave
                // later callers waiting on the lock forever.
                l.postsLock.unlock()
            }
        }

        @JvmStatic
        suspend fun clearItems(l: MediaLibraryViewModel) {
            // Idle means no list was ever shown, so there is nothing to clear and the paging state
            // is left alone.
            if (l.itemsState.getValue() is Idle) return
            val gate = l.syncGate
            // Resetting the gate makes the next refreshCache start again from the first page.
            gate.hasMore = true
            gate.cursor = null
            l.postsLock.lock()
            try {
                l.posts.clear()
                l.itemsState.setValue(PostList(l.posts))
            } finally {
                l.postsLock.unlock()
            }
        }

        @JvmStatic
        suspend fun syncIfEnabled(l: MediaLibraryViewModel) {
            // Only an explicit true passes; a null online state counts as offline.
            if (l.onlineState.liveData.getValue() != true) return
            if (l.connectivity.o()) {
                l.viewModelScope.launch(block = ObserveOverviewAction(l, null))
            }
        }

        @JvmStatic
        suspend fun applySettings(l: MediaLibraryViewModel, scope: CoroutineScope) {
            val isEnabled = l.settings.enabled()
            l.pager.bind(isEnabled, scope)
        }

        @JvmStatic
        suspend fun scheduleDelayedLoad(l: MediaLibraryViewModel, scope: CoroutineScope) {
            l.lastError.setValue(StreamLoading)
            // StreamLoading is published before the 500 ms wait, so the loading state shows while
            // the stream has not started.
            delay(500L)
            val remoteFlow = l.repository.stream()
            // Collection runs in the caller's scope and stops when that scope is cancelled.
            remoteFlow.onEach(CollectStreamAction(l, null)).launchIn(scope)
        }

        @JvmStatic
        suspend fun loadWithDelay(l: MediaLibraryViewModel, scope: CoroutineScope) {
            if (!l.settings.isEnabled()) return
            l.loadingState.setValue(FavoritesLoading)
            delay(500L)
            val remoteFlow = l.repository.loadFavorites()
            remoteFlow.onEach(CollectFavoritesAction(l, null)).launchIn(scope)
        }

        @JvmStatic
        suspend fun updateFilterState(l: MediaLibraryViewModel, enabled: Boolean) {
            l.streamEnabled = enabled
            val state = withContext(Dispatchers.IO, BuildStreamStateAction(l, enabled, null))
            // A null result keeps the previous lastError value instead of clearing it.
            if (state != null) {
                l.lastError.setValue(state)
            }
        }

        @JvmStatic
        suspend fun updateSearchState(l: MediaLibraryViewModel, enabled: Boolean) {
            l.favoritesEnabled = enabled
            val state = withContext(Dispatchers.IO, BuildFavoritesStateAction(l, enabled, null))
            if (state != null) {
                l.loadingState.setValue(state)
            }
        }
    }

    init {
        viewModelScope.launch(block = ObserveOverviewAction(this, null))
    }
}
