/*
 * Drives an overview screen of stories, a paged feed of posts and two profile lists.
 * checkLoadState resets every section when signed out. When signed in, it seeds empty sections and
 * reloads those already shown. The companion's steps fill contentState from fetchStories, page the
 * feed through syncGate into posts, itemsState, selectionState and busyState, and collect the
 * profile flows into lastError and loadingState. The instance wrappers forward to those steps, and
 * the click handlers turn taps into the emitters' events.
 */
package app.actions2

import androidx.lifecycle.viewModelScope
import api.ApiClient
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
import outcome.ErrorResult
import outcome.SuccessResult
import paging.SyncGate
import premium.PremiumDependencies
import app.download.settings.MediaSettingsReader
import app.builtins.core.ResultMapper
import actions.ActionItem
import feeditems.FavoriteProfileItem
import feeditems.LastProfileItem
import profile.ProfileRequest
import viewmodel.ViewModelBase
import java.util.ArrayList

/**
 * Every dependency is a public property, so the companion's steps, which take the ViewModel as a
 * parameter, reach them through it.
 */
class MediaLibraryViewModel(
    val repository: PremiumDependencies,
    val remoteSource: ApiClient,
    val connectivity: io.sentry.internal.debugmeta.c_2,
    val settings: MediaSettingsReader
) : ViewModelBase() {

    /**
     * These are the backing flags for searchActive and filterActive below; updateSearchState and
     * updateFilterState write them before building the new list state.
     */
    var favoritesEnabled: Boolean = false
    var streamEnabled: Boolean = false

    val authChecker: SessionManager = SessionManager

    /**
     * Only syncIfEnabled reads this, and only a value of true lets it launch; null, as at start,
     * counts as not true.
     */
    val onlineState = StateHolder<Boolean>(null)
    val pendingItems = ValueEmitter<Int>()
    val pendingRequests = ValueEmitter<Int>()
    val lastError = StateHolder<Any>(null)

    val loadingState = StateHolder<Any>(null)
    val contentState = SectionState<Any>()
    val itemsState = SectionState<Any>()
    val selectionState = SectionState<Any>()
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

    /**
     * Holds cursor, hasMore and isLoading, shared by refreshCache, which advances them, and
     * clearItems, which resets them to the first page.
     */
    val syncGate = SyncGate()

    /**
     * The last successful stories response; it starts as an empty list and mapItems replaces it.
     */
    var lastBatch: FeedStories = FeedStories(emptyList())

    // Guards every change to the posts list
    val postsLock = Mutex()
    val posts = ArrayList<PostItem>()

    /**
     * When signed in, a null section is only seeded (Empty or Idle) with no load, while a section
     * already showing something reloads in its own coroutine, so this returns before the reloads
     * end. Example: contentState holding Expanded launches ReloadSuspend, while a null itemsState
     * only becomes Idle.
     */
    suspend fun checkLoadState() {
        if (authChecker.isSignedIn()) {
            offlineState.setValue(false)

            val content = contentState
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
            // When signed out, the sections are cleared and busyState is forced off, so no spinner
            // stays from a load in progress.
            offlineState.setValue(true)
            contentState.clear()
            itemsState.clear()
            selectionState.clear()
            busyState.setValue(false)
        }
    }

    // The screen's names for the states above (OverviewFragment and its handlers): the sections'
    // models, and whether the offer or the search button shows.
    val accessChecker get() = connectivity
    /**
     * Some of these names share one holder: profileState and favoriteItems both read lastError,
     * and headerState and lastProfileItems both read loadingState, so a value set for one shows on
     * the other.
     */
    val profileState get() = lastError
    val favoriteItems get() = lastError
    val headerState get() = loadingState
    val lastProfileItems get() = loadingState
    val storiesState get() = selectionState
    val highlightsState get() = contentState
    val emptyState get() = busyState
    /**
     * Unlike the aliases, this is a holder of its own, set only by loadContent around its reloads.
     */
    val refreshingState = StateHolder<Boolean>(false)

    // Whether the favourites (filter) and the last profiles (search) are in delete mode.
    var filterActive by this::streamEnabled
    /**
     * Delegated, so reading or writing searchActive reads or writes favoritesEnabled, just as
     * filterActive does with streamEnabled.
     */
    var searchActive by this::favoritesEnabled
    /**
     * Reads the same flag as searchActive, as a plain Boolean taken at each read.
     */
    val searchLoadingState get() = favoritesEnabled

    // The screen's names for the events above, in the order it observes them.
    val refreshEvent get() = pendingItems.events()
    /**
     * errorEvent and actionClicks share pendingRequests, openLoginEvent and secondaryClickEvent
     * share searchState, and requestPermissionEvent and tertiaryClickEvent share navigationState,
     * so an emit on one reaches observers of both.
     */
    val errorEvent get() = pendingRequests.events()
    val openPostEvent get() = volumeState.events()
    val openStoryEvent get() = repeatState.events()
    val openHighlightEvent get() = shuffleState.events()
    val openReelEvent get() = sortState.events()
    val openProfileEvent get() = filterState.events()
    val openLoginEvent get() = searchState.events()
    val showMessageEvent get() = queueState.events()
    val showErrorDialogEvent get() = historyState.events()
    val showDownloadDialogEvent get() = favoritesState.events()
    val downloadStartedEvent get() = playlistState.events()
    val shareEvent get() = albumState.events()
    val copyLinkEvent get() = artistState.events()
    val openSettingsEvent get() = genreState.events()
    val showPremiumEvent get() = folderState.events()
    val showAdEvent get() = downloadState.events()
    val openBrowserEvent get() = cacheState.events()
    val showRateDialogEvent get() = retryState.events()
    val closeScreenEvent get() = messageState.events()
    val scrollToTopEvent get() = dialogState.events()
    val requestPermissionEvent get() = navigationState.events()

    // What the screen's buttons send: the login row opens the login screen, the search button
    // the search, the offer's button the premium screen.
    val actionClicks get() = pendingRequests.events()
    val secondaryClickEvent get() = searchState.events()
    val tertiaryClickEvent get() = navigationState.events()

    // The answer to the "sure?" question (openPostEvent), which nothing here asks yet.
    val dialogConfirmations = ValueEmitter<Any?>()

    /**
     * The cast is unchecked and generic types are erased, so any value can be emitted whatever the
     * emitter was declared for; openProfileEvent, for instance, carries a ProfileRequest on
     * filterState, which is declared for Boolean.
     */
    @Suppress("UNCHECKED_CAST")
    private fun ValueEmitter<*>.events() = this as ValueEmitter<Any?>

    // The companion's steps as the screen's handlers call them.
    suspend fun refreshCache() = refreshCache(this)
    suspend fun mapItems() = mapItems(this)
    suspend fun clearItems() = clearItems(this)
    suspend fun syncIfEnabled() = syncIfEnabled(this)
    suspend fun scheduleDelayedLoad(scope: CoroutineScope) = scheduleDelayedLoad(this, scope)
    suspend fun loadProfile(scope: CoroutineScope) = loadWithDelay(this, scope)
    /**
     * refreshSearchResults sets the favourites' delete mode (streamEnabled), and scopeSavePrompt
     * sets the last profiles' delete mode (favoritesEnabled).
     */
    suspend fun refreshSearchResults(enabled: Boolean) = updateFilterState(this, enabled)
    suspend fun scopeSavePrompt(enabled: Boolean) = updateSearchState(this, enabled)

    // The profile lists come from the database as it changes; nothing more to watch.
    suspend fun observeErrors(scope: CoroutineScope) = Unit

    /** Pull to refresh: the stories and the feed load again, where they were asked for. */
    fun loadContent() {
        // Each section reloads only if it was already opened: the stories only when contentState
        // is neither null nor Empty, the feed only when itemsState is neither null nor Idle. The
        // steps run one after another in this coroutine, so refreshingState stays true until the
        // last one ends.
        viewModelScope.launch {
            refreshingState.setValue(true)
            if (contentState.getValue() != null && contentState.getValue() !is Empty) mapItems()
            if (itemsState.getValue() != null && itemsState.getValue() !is Idle) {
                // The feed is emptied and its cursor reset first, so refreshCache fetches the
                // first page again instead of the next one.
                clearItems()
                refreshCache()
            }
            refreshingState.setValue(false)
        }
    }

    /** A tap on a favourite opens its profile; in delete mode it deletes it. */
    fun onFavoriteProfileClick(item: FavoriteProfileItem) {
        // filterActive is streamEnabled, so delete mode here is whatever updateFilterState last
        // stored.
        if (filterActive) {
            viewModelScope.launch { repository.deleteFavorite(item.username) }
        } else {
            openProfileEvent.emit(ProfileRequest(item.username))
        }
    }

    /** A long press turns the favourites' delete mode on, or off again. */
    fun onFavoriteProfileLongClick() {
        // Toggles by reading the current flag; updateFilterState stores the new value, then
        // rebuilds lastError on the IO dispatcher.
        viewModelScope.launch { refreshSearchResults(!filterActive) }
    }

    fun onLastProfileClick(item: LastProfileItem) {
        if (searchActive) {
            // In delete mode, the row is handed to LoadMediaAction with this ViewModel; otherwise
            // the profile opens.
            viewModelScope.launch { LoadMediaAction(this@MediaLibraryViewModel, item).run() }
        } else {
            openProfileEvent.emit(ProfileRequest(item.username))
        }
    }

    fun onLastProfileLongClick() {
        viewModelScope.launch { scopeSavePrompt(!searchActive) }
    }

    /** The button of an error row: a login, the captcha page, or else another try. */
    suspend fun onFavoriteProfile(action: ActionItem) {
        when (action) {
            // Both login cases emit on pendingRequests, the same emitter as errorEvent; the
            // captcha case emits on dialogState, which is read as scrollToTopEvent.
            ActionItem.AUTHORIZATION, ActionItem.REAUTHORIZATION -> actionClicks.emit(Unit)
            ActionItem.PASS_CAPTCHA -> scrollToTopEvent.emit(Unit)
            else -> {
                // Any other action clears the error row and asks for the next feed page;
                // refreshCache returns at once if a page is loading or none remain.
                selectionState.clear()
                refreshCache()
            }
        }
    }

    /** The feed's header: its first page loads. */
    fun onPostsExpandClick() {
        viewModelScope.launch { refreshCache() }
    }

    /** A post opens in the service's app or site. */
    fun onPostClick(post: PostItem) {
        // The link is built from the shared item's shortcode and sent on folderState, which is
        // read as showPremiumEvent.
        showPremiumEvent.emit("https://www.instagram.com/p/" + post.sharedItem.shortcode + '/')
    }

    fun onPostProfileClick(post: PostItem) {
        openProfileEvent.emit(ProfileRequest(post.username))
    }

    /** The post's download button saves its media. */
    fun onPostMenuItemClick(post: PostItem) {
        // The download info goes out on cacheState, which is read as openBrowserEvent.
        openBrowserEvent.emit(ResultMapper(29).toDownloadInfo(post))
    }

    /** A long press on a caption copies it. */
    fun onPostCaptionLongClick(post: PostItem) {
        // A post without a caption emits nothing.
        post.caption?.let { showErrorDialogEvent.emit(it) }
    }

    fun onPostMediaClick(item: MediaItem) {
        // Finds the first post whose media list contains the item, compared by equality; if no
        // post holds it, nothing happens.
        posts.firstOrNull { item in it.media }?.let(::onPostClick)
    }

    /** The stories tray: its stories load when it is opened, and again after an error. */
    fun onStoriesExpandClick() {
        viewModelScope.launch { mapItems() }
    }

    fun onStoriesButtonErrorClick() = onStoriesExpandClick()

    /** A user of the tray opens the user's profile, with the stories. */
    fun onStoryClick(item: FeedItem) {
        // A story item without a title opens nothing.
        item.title?.let { openProfileEvent.emit(ProfileRequest(it)) }
    }


    companion object {

        // Loads the next page while one is not already loading and more pages remain
        @JvmStatic
        suspend fun refreshCache(l: MediaLibraryViewModel) {
            val gate = l.syncGate
            if (gate.isLoading || !gate.hasMore) return

            // isLoading is set before the first suspension, so a second call made meanwhile
            // returns at the check above instead of fetching the same cursor twice.
            gate.isLoading = true
            val selection = l.selectionState
            // Clearing a shown error row first lets the loading state replace it.
            if (selection.getValue() != null) selection.clear()
            l.busyState.setValue(true)

            // Example: after clearItems the cursor is null, so the first page is fetched. A page
            // with hasMore false makes every later call return at the check until clearItems sets
            // hasMore back to true.
            when (val result = l.remoteSource.fetch(gate.cursor)) {
                is SuccessResult -> {
                    val page = result.value
                    l.syncGate.hasMore = page.hasMore
                    l.syncGate.cursor = page.nextCursor
                    // Applying the page runs on the IO dispatcher and this call waits for it, so
                    // busyState turns off only after the page is applied.
                    withContext(Dispatchers.IO, ApplyStoriesAction(l, result, null))
                }

                is ErrorResult -> l.selectionState.setValue(ErrorMapper().map(result.error))
            }

            // This is reached after both results, so the gate reopens after an error too.
            l.busyState.setValue(false)
            l.syncGate.isLoading = false
        }

        @JvmStatic
        suspend fun mapItems(l: MediaLibraryViewModel) {
            // The loading state shows while fetching; the result replaces it either way.
            l.contentState.setValue(ContentLoading)
            when (val result = l.remoteSource.fetchStories()) {
                is SuccessResult -> {
                    val stories = result.value
                    l.lastBatch = stories
                    // Each story becomes a FeedItem keyed by its id as a Long when the id is
                    // numeric, and by the string's hashCode otherwise; for example, "42" gives 42
                    // and "abc" gives 96354.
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
                    // An empty response still yields Expanded with no items, not Empty.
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
            // The lock is held over the whole scan and released in finally, so clearItems cannot
            // empty posts mid-scan.
            l.postsLock.lock()
            try {
                // Replacing an element with set leaves the list's size unchanged, so the iteration
                // carries on. Each match copies the post's media, swaps in an entry with the new
                // downloaded flag, rebuilds the post and publishes the list; an id found in two
                // posts publishes twice.
                l.posts.forEachIndexed { postIndex, post ->
                    post.media.forEachIndexed { mediaIndex, entry ->
                        if (entry.media.id == mediaId) {
                            val media = post.media.toMutableList()
                            media[mediaIndex] = MediaItem(entry.media, downloaded)
                            l.posts[postIndex] = PostItem.withMedia(post, media)
                            l.itemsState.setValue(PostList(l.posts))
                        }
                    }
                }
            } finally {
                l.postsLock.unlock()
            }
        }

        @JvmStatic
        suspend fun clearItems(l: MediaLibraryViewModel) {
            // Idle means the feed was never opened, so there is nothing to reset.
            if (l.itemsState.getValue() is Idle) return
            val gate = l.syncGate
            // Resetting hasMore and cursor makes the next refreshCache start from the first page;
            // this happens before the lock is taken.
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
            // Both checks must pass; the launched observer then runs alongside the one started in
            // init.
            if (l.onlineState.liveData.getValue() != true) return
            if (l.connectivity.o()) {
                l.viewModelScope.launch(block = ObserveOverviewAction(l, null))
            }
        }

        @JvmStatic
        suspend fun scheduleDelayedLoad(l: MediaLibraryViewModel, scope: CoroutineScope) {
            l.lastError.setValue(StreamLoading)
            // The wait comes after the loading state is set, so StreamLoading stays up for at
            // least half a second unless something else sets lastError.
            delay(500L)
            val remoteFlow = l.repository.stream()
            // launchIn collects in the caller's scope, so this returns at once, and collection
            // ends when that scope is cancelled; each value goes to CollectStreamAction.
            remoteFlow.onEach(CollectStreamAction(l, null)).launchIn(scope)
        }

        @JvmStatic
        suspend fun loadWithDelay(l: MediaLibraryViewModel, scope: CoroutineScope) {
            // With the setting off, loadingState is left as it is and no flow is collected.
            if (!l.settings.isEnabled()) return
            l.loadingState.setValue(FavoritesLoading)
            delay(500L)
            val remoteFlow = l.repository.loadFavorites()
            remoteFlow.onEach(CollectFavoritesAction(l, null)).launchIn(scope)
        }

        @JvmStatic
        suspend fun updateFilterState(l: MediaLibraryViewModel, enabled: Boolean) {
            l.streamEnabled = enabled
            // The new state is built on the IO dispatcher; a null result keeps the previous
            // lastError, even though streamEnabled has already changed.
            val state = withContext(Dispatchers.IO, BuildStreamStateAction(l, enabled, null))
            if (state != null) {
                l.lastError.setValue(state)
            }
        }

        @JvmStatic
        suspend fun updateSearchState(l: MediaLibraryViewModel, enabled: Boolean) {
            l.favoritesEnabled = enabled
            // The last profiles follow the same pattern: favoritesEnabled changes first, and a
            // null state from BuildFavoritesStateAction leaves loadingState unchanged.
            val state = withContext(Dispatchers.IO, BuildFavoritesStateAction(l, enabled, null))
            if (state != null) {
                l.loadingState.setValue(state)
            }
        }
    }

    init {
        // Runs at construction in viewModelScope, so it starts before any screen observes and is
        // cancelled with the ViewModel.
        viewModelScope.launch(block = ObserveOverviewAction(this, null))
    }
}
