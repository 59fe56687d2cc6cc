/*
 * Loads one piece of media for a viewer screen and publishes it through StateHolder states and
 * ValueEmitter events. The kind of media is fixed by the SourceType passed in: a post, a clip,
 * stories, a highlight, a profile picture or a post saved on the device. The init block starts
 * settings observation and then loadingController, which is built with reload as its callback.
 * reload runs loadContent, which dispatches to one loader per source; each loader either reports a
 * RequestFailure through showError or builds items and hands them to applyLoadedContent. Later
 * actions such as delete, share and download all read itemsState's list at currentIndex, and the
 * saved-post paths also depend on currentPost, which only loadStory sets.
 */
package app.mediaviewer

import android.support.v4.media.session.b_2
import androidx.lifecycle.viewModelScope
import app.media.MediaRepository
import app.request.RequestState
import app.api.model.HighlightData
import app.api.model.PostData
import app.api.model.StoriesData
import app.api.model.media
import app.api.profile.ProfileData
import app.auth2.RequestManager
import app.base.ViewModelBase
import app.caption.ReelUrlResolver
import app.convert.toDownloadResources
import app.data.DataRepository
import app.datastore2.StorageHelper
import app.download.model.Caption
import app.download.model.ClipSource
import app.download.model.DownloadType
import app.download.model.HighlightsSource
import app.download.model.ItemsState
import app.download.model.LoadResult
import app.download.model.PostSource
import app.download.model.ProfileSource
import app.download.model.SourceType
import app.download.model.StoriesSource
import app.download.settings.MediaSettingsReader
import app.errors.ErrorMessageMapper
import app.feed.ScraperContext
import app.highlights.HighlightRepository
import app.livedata.ResultChannel
import app.livedata.StateHolder
import app.livedata.ValueEmitter
import app.mapping.createMediaItem
import content.ContentType
import app.network2.NetworkMonitorState
import app.post.PostPlaceholder
import app.media.MediaType
import app.result.RequestFailure
import app.result.RequestSuccess
import app.share.ShareRequest
import app.sync.StoriesRepository
import com.bumptech.glide.e_2
import com.vellator.instasave.core.domain.entity.download.DownloadInfo
import com.vellator.instasave.core.domain.entity.download.MediaInfo
import com.vellator.instasave.core.domain.entity.download.PostInfo
import com.vellator.instasave.core.domain.entity.media.common.LocalMediaResource
import com.vellator.instasave.core.domain.entity.media.common.MediaEntity
import com.vellator.instasave.core.domain.entity.media.common.RemoteMediaResource
import com.vellator.instasave.core.domain.entity.media.common.SavedMedia
import io.sentry.config.a_2
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import mediaitems.BaseItem
import mediaitems.MediaItem
import mediaitems.PhotoItem
import mediaitems.VideoItem
import actions.ActionItem
import actions.MediaTrack
import app.download.model.DataSource
import app.download.model.MenuAction
import app.download.model.SourceMode
import app.model2.ItemModel
import entity.MediaViewerMenuItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.map
import mediaitems.ErrorItem

/**
 * Each loader uses one repository: postRepository for clips, profileRepository for stories that
 * arrive without media, highlightRepository for highlights and userRepository for profiles.
 * mediaRepository serves saved posts, their files on disk and the display settings.
 */
class DownloadViewModel(
    val source: SourceType,
    val mediaRepository: MediaRepository,
    scraperContext: ScraperContext,
    val storage: StorageHelper,
    val mediaProcessor: DataRepository,
    val postRepository: ReelUrlResolver,
    val profileRepository: StoriesRepository,
    val highlightRepository: HighlightRepository,
    val userRepository: RequestManager,
    val settingsProvider: MediaSettingsReader
) : ViewModelBase() {
    /**
     * Cleared by reload and set by both applyLoadedContent and showError, so true means the last
     * load attempt has finished, whether it succeeded or failed.
     */
    val loadingState = StateHolder(false)

    /**
     * Cleared by reload and set only by applyLoadedContent, so unlike loadingState it stays false
     * after an error.
     */
    val readyState = StateHolder(false)

    /**
     * The spinner flag, raised around network fetches and by reload, and lowered once a loader
     * returns.
     */
    val processingState = StateHolder(false)

    /**
     * Several methods change the list inside in place and then assign a new ItemsState that wraps
     * the same list, so that observers see a new value.
     */
    val itemsState = StateHolder(ItemsState())

    val selectedIdState = StateHolder<Any?>(null)

    val pausedState = StateHolder(false)

    val errorMessageState = StateHolder<Any?>(null)

    val downloadingState = StateHolder(false)

    /**
     * Set by applyLoadedContent from the author and caption it receives.
     */
    val missingInfoState = StateHolder(false)

    /**
     * Holds the author and caption; download and shareMedia read it with !!, so they need content
     * to be loaded first.
     */
    val postInfoState = StateHolder<Caption?>(null)

    /**
     * Re-read from the settings store each time settingsChanges emits.
     */
    val blurEnabledState = StateHolder<Boolean?>(null)

    val drawUnderStatusBarState = StateHolder<Boolean?>(null)

    /**
     * Cleared by reload and fed by showError; menuState maps its flow into the error panel.
     */
    val resetEvent = ResultChannel<Any?>()

    val hidePageIndicatorEvent = ValueEmitter<Unit>()

    val showDotsIndicatorEvent = ValueEmitter<Int>()

    val showCounterIndicatorEvent = ValueEmitter<Int>()

    /**
     * Starts as DOWNLOAD; loadStory switches it to DELETE, and runThirdAction branches on it.
     */
    val downloadTypeState = StateHolder(DownloadType.DOWNLOAD)

    val postDeletedEvent = ValueEmitter<Unit>()

    val saveEvent = ValueEmitter<Any>()

    val deleteErrorEvent = ValueEmitter<Unit>()

    val refreshEvent = ValueEmitter<Any>()

    val copyCaptionEvent = ValueEmitter<CharSequence>()

    val noCaptionEvent = ValueEmitter<Unit>()

    val snackbarEvent = ValueEmitter<Any>()

    val captionCopiedEvent = ValueEmitter<Unit>()

    val carouselEvent = ValueEmitter<Any>()

    val singleMediaEvent = ValueEmitter<Any>()

    val noMediaEvent = ValueEmitter<Any>()

    val noPostEvent = ValueEmitter<Any>()

    val shareMediaListEvent = ValueEmitter<ShareRequest>()

    val shareMediaEvent = ValueEmitter<BaseItem>()

    val nothingToShareEvent = ValueEmitter<Unit>()

    val shareUnavailableEvent = ValueEmitter<Unit>()

    val previewState = StateHolder<Any?>(null)

    val currentItemEvent = ValueEmitter<Any?>()

    val resultEvent = ValueEmitter<Any>()

    val progressEvent = ValueEmitter<Any>()

    val previewEvent = ValueEmitter<Any>()

    val stopEvent = ValueEmitter<Any>()

    val loadCompleteEvent = ValueEmitter<Any>()

    val errorEvent = ValueEmitter<Any>()

    val downloadEvent = ValueEmitter<DownloadInfo>()

    val navigationEvent = ValueEmitter<Any>()

    /**
     * Index into itemsState's list, used for deleting, sharing, previews and emitCurrentItem;
     * nothing here moves it.
     */
    var currentIndex = 0

    /**
     * Set only by loadStory; deleteCurrentItem, createPreview and deleteTempFile dereference it
     * with !!.
     */
    var currentPost: PostPlaceholder? = null

    /**
     * The entities a download is built from; loadStory stores null, so download returns early for
     * saved posts.
     */
    var mediaItems: List<MediaEntity>? = null

    /**
     * Read and cleared only in enqueueDownload, where it picks between a reload and a download.
     */
    var isLoading = false

    /**
     * Read once from settingsProvider at start and passed into every item created afterwards and
     * into updateMediaItem.
     */
    var isBlurEnabled = false

    /**
     * Becomes LOCAL only in loadStory, and dataSource is derived from it.
     */
    var sourceMode: SourceMode = SourceMode.NETWORK

    /**
     * Each loader overwrites it with the page address of its content; download sends it in the
     * PostInfo.
     */
    var url: String = "https://www.instagram.com"

    var postType: MediaType = MediaType.UNKNOWN

    /**
     * Serializes the visibility callbacks that items send to updateMediaItem, so two replacements
     * can't interleave on the shared list.
     */
    val updateMutex = Mutex()

    /**
     * Receives reload as its callback and is started by loadDownloadSettings.
     */
    val loadingController = NetworkMonitorState(scraperContext) { reload() }

    init {
        // A single coroutine: launchIn returns at once, so settings collection runs on its own,
        // and isBlurEnabled is read before the controller starts, so loads it triggers already see
        // the setting.
        viewModelScope.launch {
            observeSettings(this)
            loadDownloadSettings(this)
        }
    }

    /**
     * Removes the page at currentIndex in three steps: its files, then its database record, then
     * the list entry. When the last page goes, the whole post goes too.
     */
    suspend fun deleteCurrentItem() {
        val items = itemsState.value.items
        val item = items.getOrNull(currentIndex)
        // A null item means either an empty list or an index past the end; only an empty list
        // deletes the post, and an out-of-range index with items left does nothing.
        if (item == null) {
            if (items.isEmpty()) {
                withContext(Dispatchers.IO) {
                    currentPost?.let { mediaRepository.deletePost(it.id) }
                }
            }
            return
        }
        // Only local media has files (and a thumbnail) on disk to remove
        if (item is MediaItem) {
            val resource = item.resource
            if (resource is LocalMediaResource) {
                // A file that is already missing is not an error; the event fires only when a file
                // exists and deleting it fails.
                if (mediaRepository.files.exists(resource) && !mediaRepository.files.delete(resource)) {
                    deleteErrorEvent.emit(Unit)
                }
                val thumbnailPath = item.thumbnailPath
                if (thumbnailPath != null) {
                    // The thumbnail path is wrapped as a LocalMediaResource so it can go through
                    // the same exists/delete calls as the media file.
                    val thumbnail = LocalMediaResource(thumbnailPath, null)
                    if (mediaRepository.files.exists(thumbnail) && !mediaRepository.files.delete(thumbnail)) {
                        deleteErrorEvent.emit(Unit)
                    }
                }
            }
        }
        // If the record can't be removed, it returns before touching the list, so the page stays
        // on screen.
        if (!mediaRepository.deleteMedia(item.details.id!!)) {
            deleteErrorEvent.emit(Unit)
            return
        }
        // Mutates the list held by itemsState; the ItemsState built further down wraps this same
        // list.
        items.removeAt(currentIndex)
        if (items.isEmpty()) {
            // For example, deleting the only page of a post empties the list, which removes the
            // post record and its preview file and emits postDeletedEvent; itemsState is not
            // reassigned on this path.
            mediaRepository.deletePost(currentPost!!.id)
            deleteTempFile()
            postDeletedEvent.emit(Unit)
            return
        }
        // The post preview is made from the first item, so rebuild it when that one is gone
        if (currentIndex == 0) {
            // Skips items that are not MediaItem, such as error pages, when choosing the new
            // preview source.
            val firstMedia = items.firstOrNull { it is MediaItem } as MediaItem?
            if (firstMedia != null) {
                createPreview(firstMedia)
            }
        }
        itemsState.value = ItemsState(items)
        // For example, going from 3 pages to 2 keeps the dots indicator, while going from 2 to 1
        // hides it.
        playSelectionAnimation(items.size)
    }

    /**
     * Turns mediaItems into a single PostInfo that also carries url, author, caption and postType,
     * keeping each entity's variants and position; it needs postInfoState to be set.
     */
    suspend fun download() {
        val media = mediaItems ?: return
        val username = postInfoState.value!!.username
        val caption = postInfoState.value!!.text
        val mediaInfos = media.map {
            MediaInfo(it.url, toDownloadResources(it.variants), it.previewUrl, it.type, false, it.position)
        }
        downloadEvent.emit(DownloadInfo(listOf(PostInfo(url, username, mediaInfos, caption, postType))))
    }

    /**
     * The callback each item got from createMediaItem. Every item whose fileName matches is
     * replaced with copyWith(visible, visible && isBlurEnabled), so the second flag is true only
     * when the item is visible and blur is on. For example, visible with blur off gives (true,
     * false).
     */
    suspend fun updateMediaItem(filename: String, visible: Boolean) {
        updateMutex.withLock {
            itemsState.value.items.forEachIndexed { index, item ->
                if (item is MediaItem && item.details.fileName == filename) {
                    itemsState.value.items[index] = item.copyWith(visible, visible && isBlurEnabled)
                    itemsState.value = ItemsState(itemsState.value.items)
                }
            }
        }
    }

    suspend fun emitCurrentItem() {
        // Reads on the IO dispatcher and emits null when currentIndex is out of range.
        currentItemEvent.emit(withContext(Dispatchers.IO) { itemsState.value.items.getOrNull(currentIndex) })
    }

    /**
     * The order matters: drop the previous error, hide the content flags, show the spinner, then
     * load.
     */
    suspend fun reload() {
        resetEvent.clear()
        loadingState.value = false
        readyState.value = false
        processingState.value = true
        loadContent()
        // A post's and a saved post's loads leave the spinner on; it goes once the content is in.
        processingState.value = false
    }

    suspend fun observeSettings(scope: CoroutineScope) {
        // Re-reads both display settings each time the repository reports a settings change.
        mediaRepository.settingsChanges()
            .onEach {
                loadBlurSetting()
                loadDrawUnderStatusBarSetting()
            }
            .launchIn(scope)
    }

    suspend fun loadBlurSetting() {
        // Falls back to true when the key has never been stored.
        blurEnabledState.value = mediaRepository.settings.store.getBoolean("KEY_BLUR_ENABLED", true)
    }

    suspend fun loadDownloadSettings(scope: CoroutineScope) {
        isBlurEnabled = settingsProvider.isBlurEnabled()
        loadingController.start(true, scope)
    }

    suspend fun loadDrawUnderStatusBarSetting() {
        // Falls back to true when the key has never been stored.
        drawUnderStatusBarState.value =
            mediaRepository.settings.store.getBoolean("KEY_IS_DRAW_MEDIA_UNDER_STATUS_BAR", true)
    }

    /**
     * Shares only the current page. A local file that exists is shared as it is. Otherwise an
     * unsaved item can't be shared, and a saved one is looked up among downloads by file name.
     */
    suspend fun shareCurrentItem() {
        val item = itemsState.value.items.getOrNull(currentIndex)
        if (item == null || item !is MediaItem) {
            e_2.g(nothingToShareEvent)
            return
        }
        val resource = item.resource
        if (resource is LocalMediaResource && mediaRepository.files.exists(resource)) {
            shareMediaEvent.emit(item)
            return
        }
        val details = item.details
        if (!details.isSaved) {
            e_2.g(shareUnavailableEvent)
            return
        }
        val downloaded = findDownloadedMedia(details.fileName!!)
        if (downloaded != null) {
            shareMediaEvent.emit(downloaded)
        } else {
            e_2.g(nothingToShareEvent)
        }
    }

    /**
     * Shares every local file of the post, provided the current page is a MediaItem.
     */
    suspend fun shareMedia() {
        val item = itemsState.value.items.getOrNull(currentIndex)
        if (item == null || item !is MediaItem) {
            e_2.g(shareUnavailableEvent)
            return
        }
        val resource = item.resource
        // The current page passes when it is local, or remote and saved. For example, a remote
        // page that isn't saved emits shareUnavailableEvent.
        if ((resource !is RemoteMediaResource || !item.details.isSaved) && resource !is LocalMediaResource) {
            e_2.g(shareUnavailableEvent)
            return
        }
        val media = withContext(Dispatchers.IO) {
            // Scans the whole post, not only the current page, and keeps items whose local file
            // exists.
            itemsState.value.items.filterIsInstance<MediaItem>().filter {
                val itemResource = it.resource
                itemResource is LocalMediaResource && mediaRepository.files.exists(itemResource)
            }
        }
        // Zero files emits nothingToShareEvent, one file shares that item alone, and two or more
        // go out as a ShareRequest that starts at currentIndex.
        if (media.size <= 1) {
            if (media.size == 1) {
                shareMediaEvent.emit(media.first())
            } else {
                e_2.g(nothingToShareEvent)
            }
        } else {
            shareMediaListEvent.emit(
                ShareRequest(
                    currentIndex,
                    postInfoState.value!!.username,
                    media.map {
                        // The cast holds because the filter above kept only items with a
                        // LocalMediaResource.
                        SavedMedia(it.details.id!!, it.resource!! as LocalMediaResource, null, null, it.type, it.thumbnailPath)
                    }
                )
            )
        }
    }

    // Page indicator depends on how many items the post has
    fun playSelectionAnimation(count: Int) {
        // All three actions are built, but only one runs: fewer than 2 items hides the indicator,
        // 2 to 9 show dots and 10 or more show a counter. For example, 1 hides it, 5 shows dots
        // and 12 shows a counter.
        val hideIndicator = ResetStateAction(this, 1)
        val showDots = PageEmitter(this, count, 0)
        val showCounter = PageEmitter(this, count, 1)
        if (count < 2) {
            hideIndicator()
        } else if (count < 10) {
            showDots()
        } else {
            showCounter()
        }
    }

    suspend fun loadContent() {
        // Picks the loader from the runtime type of source; the loaders differ in whether they
        // fetch over the network.
        when (val target = source) {
            is PostSource -> loadPost(target)
            is ClipSource -> loadClip(target)
            is StoriesSource -> loadStories(target)
            is HighlightsSource -> loadHighlights(target)
            is ProfileSource -> loadProfile(target)
            is LoadResult -> loadStory(target)
        }
    }

    /**
     * A PostSource with more than one item is CAROUSEL; otherwise its first item decides between
     * PHOTO and VIDEO. For example, 3 items give CAROUSEL and a single VideoItem gives VIDEO.
     * Stories and highlights give STORIES, a saved post keeps its stored type, and any other
     * source gives UNKNOWN.
     */
    fun resolvePostType(target: SourceType, mediaList: List<BaseItem>): MediaType {
        return when (target) {
            is PostSource -> {
                when {
                    mediaList.size > 1 -> MediaType.CAROUSEL
                    mediaList.first() is PhotoItem -> MediaType.PHOTO
                    mediaList.first() is VideoItem -> MediaType.VIDEO
                    else -> MediaType.UNKNOWN
                }
            }
            is StoriesSource, is HighlightsSource -> MediaType.STORIES
            is LoadResult -> target.type
            else -> MediaType.UNKNOWN
        }
    }

    /**
     * Takes the list as a parameter because applyLoadedContent calls it before itemsState holds
     * the new items; when the index is out of range, previewState keeps its old value.
     */
    suspend fun loadPreview(items: List<BaseItem>) {
        val item = items.getOrNull(currentIndex)
        if (item != null) {
            previewState.value = storage.getPreview(item)
        }
    }

    /**
     * Maps entities to items on the IO dispatcher and wires updateMediaItem in as each item's
     * visibility callback; the list is mutable so deleteCurrentItem can remove from it.
     */
    suspend fun buildMediaList(items: List<MediaEntity>): MutableList<BaseItem> {
        return withContext(Dispatchers.IO) {
            items.map {
                createMediaItem(it, mediaProcessor, isBlurEnabled) { fileName, visible ->
                    updateMediaItem(fileName, visible)
                }
            }.toMutableList()
        }
    }

    /**
     * Needs a local resource, because the cast throws otherwise, and also needs currentPost. If
     * the repository returns no path, the old preview is kept.
     */
    suspend fun createPreview(item: MediaItem) {
        val resource = item.resource as LocalMediaResource
        val type = when (item) {
            is PhotoItem -> ContentType.PHOTO
            is VideoItem -> ContentType.VIDEO
            else -> throw Exception("Unsupported item for preview creation")
        }
        val previewPath = mediaRepository.createPreview(resource, type) ?: return
        // Runs while currentPost still holds the old path, so the old preview file is the one
        // deleted; doing it after the assignment below would delete the new one.
        deleteTempFile()
        currentPost!!.previewPath = previewPath
        mediaRepository.updatePostPreview(currentPost!!.id, previewPath)
    }

    fun showCaption() {
        // An empty caption is treated the same as no caption.
        val caption = postInfoState.liveData.value?.text?.takeIf { it.isNotEmpty() }
        if (caption != null) {
            copyCaptionEvent.emit(caption)
            e_2.g(captionCopiedEvent)
        } else {
            e_2.g(noCaptionEvent)
        }
    }

    suspend fun deleteTempFile() {
        val previewPath = currentPost!!.previewPath
        if (previewPath != null) {
            // deleteRecursively removes a single file or a whole directory; its result is ignored.
            File(previewPath).deleteRecursively()
        }
    }

    suspend fun findDownloadedMedia(filename: String): MediaItem? {
        // Returns the first item stored under this file name whose local file still exists, or
        // null.
        val entities = mediaRepository.getMediaByFileName(filename)
        val items = a_2.t(entities).filterIsInstance<MediaItem>()
        for (item in items) {
            val resource = item.resource
            if (resource is LocalMediaResource && mediaRepository.files.exists(resource)) {
                return item
            }
        }
        return null
    }

    suspend fun loadHighlights(target: HighlightsSource) {
        // The id goes into the page address as it is, while the fetch gets it as a Long; an id
        // that isn't numeric is passed as null.
        url = "https://www.instagram.com/stories/highlights/${target.id}/"
        processingState.value = true
        val highlightId = target.id
        val result = highlightRepository.fetchInstagramHighlights(
            url,
            highlightId.toLongOrNull(),
            target.username
        )
        // A result that is neither a success nor a RequestFailure ends the load with the spinner
        // off and no message.
        if (result !is RequestSuccess<*>) {
            if (result is RequestFailure) {
                showError(result)
            }
            processingState.value = false
            return
        }
        val items = buildMediaList((result.data as HighlightData).media)
        val type = resolvePostType(target, items)
        applyLoadedContent(ItemsState(items), target.username, target.caption, (result.data as HighlightData).media, type)
        processingState.value = false
    }

    /**
     * Loads a post saved on the device from the repository, with no network request; it switches
     * to local mode and to delete instead of download.
     */
    suspend fun loadStory(target: LoadResult) {
        url = target.url
        sourceMode = SourceMode.LOCAL
        val postId = target.id
        currentPost = PostPlaceholder(postId, target.previewPath, 7)
        downloadTypeState.value = DownloadType.DELETE
        val entities = mediaRepository.getPostMedia(postId)
        val items = a_2.t(entities)
        val type = resolvePostType(target, items)
        // Media is passed as null, so download has nothing to send for a saved post.
        applyLoadedContent(ItemsState(items), target.username, target.caption, null, type)
    }

    /**
     * The new list is used for the preview before it is published, then the indicator, post info
     * and ready flags are set, and finally the download data is stored.
     */
    suspend fun applyLoadedContent(
        state: ItemsState,
        username: String,
        caption: String?,
        media: List<MediaEntity>?,
        type: MediaType
    ) {
        loadPreview(state.items)
        itemsState.value = state
        playSelectionAnimation(state.items.size)
        // Post info is treated as missing when there is no author or the caption failed to load
        missingInfoState.value = username.isEmpty() || caption == "<ERROR>"
        postInfoState.value = Caption(b_2.x(username), b_2.w(caption))
        loadingState.value = true
        readyState.value = true
        mediaItems = media
        postType = type
    }

    suspend fun loadPost(target: PostSource) {
        // The entities came with the source, so no request is made and the spinner is never
        // raised; selectedIndex sets the first page shown.
        url = "https://www.instagram.com/p/${target.shortcode}/"
        val items = buildMediaList(target.media)
        val state = ItemsState(items, target.selectedIndex)
        val type = resolvePostType(target, items)
        applyLoadedContent(state, target.username, target.caption, target.media, type)
    }

    suspend fun loadClip(target: ClipSource) {
        url = "https://www.instagram.com/p/${target.shortcode}/"
        processingState.value = true
        // The clip is fetched as post data from its page address.
        val result = postRepository.fetchPostData("https://www.instagram.com/p/${target.shortcode}/")
        if (result !is RequestSuccess<*>) {
            if (result is RequestFailure) {
                showError(result)
            }
            processingState.value = false
            return
        }
        val items = buildMediaList((result.data as PostData).media)
        val data = result.data as PostData
        val type = resolvePostType(target, items)
        applyLoadedContent(ItemsState(items), data.username, data.caption, data.media, type)
        processingState.value = false
    }

    /**
     * The profile media becomes a single item; the caption is fixed to empty, so missingInfoState
     * depends only on the username, and the type is fixed to PHOTO.
     */
    suspend fun loadProfile(target: ProfileSource) {
        url = "https://www.instagram.com/${target.username}"
        processingState.value = true
        val result = userRepository.fetchMain(target.username)
        if (result !is RequestSuccess<*>) {
            if (result is RequestFailure) {
                showError(result)
            }
            processingState.value = false
            return
        }
        val items = arrayListOf(
            createMediaItem((result.data as ProfileData).media, mediaProcessor, isBlurEnabled) { fileName, visible ->
                updateMediaItem(fileName, visible)
            }
        )
        applyLoadedContent(
            ItemsState(items),
            target.username,
            "",
            listOf((result.data as ProfileData).media),
            MediaType.PHOTO
        )
        processingState.value = false
    }

    /**
     * Stories use their payload's media when it is present; otherwise they are fetched by user id.
     */
    suspend fun loadStories(target: StoriesSource) {
        url = "https://www.instagram.com/stories/${target.username}/"
        val payload = target.payload
        val media = payload.media
        // Stories that came with their media need no request
        if (media != null) {
            val items = buildMediaList(media)
            val state = ItemsState(items, 0)
            val type = resolvePostType(target, items)
            applyLoadedContent(state, target.username, "", target.payload.media, type)
            return
        }
        processingState.value = true
        // The fetch path needs a user id and throws when the payload has none.
        val userId = payload.userId!!
        val result = profileRepository.loadStories(
            "https://www.instagram.com/stories/${target.username}/",
            target.username,
            userId
        )
        if (result !is RequestSuccess<*>) {
            if (result is RequestFailure) {
                showError(result)
            }
            processingState.value = false
            return
        }
        val items = buildMediaList((result.data as StoriesData).media)
        val state = ItemsState(items, 0)
        val type = resolvePostType(target, items)
        applyLoadedContent(state, target.username, "", (result.data as StoriesData).media, type)
        processingState.value = false
    }

    suspend fun showError(failure: RequestFailure) {
        // The mapped message feeds menuState, and loadingState marks the attempt as finished while
        // readyState stays false.
        resetEvent.send(ErrorMessageMapper(25).map(failure.error))
        loadingState.value = true
    }

    // The screen and its handlers read the states and events above under these names, each
    // carrying what its handler takes.
    val mediaState get() = readyState
    val headerState get() = readyState
    val progressVisibleState get() = processingState
    val toolbarState get() = itemsState
    val pageSelectionState get() = errorMessageState
    val carouselInfoState get() = selectedIdState
    val commentErrorState get() = missingInfoState
    val downloadButtonState get() = postInfoState
    val shareButtonState get() = blurEnabledState
    val repostButtonState get() = drawUnderStatusBarState
    val captionState get() = downloadTypeState
    val clearPreviewEvent get() = postDeletedEvent
    val closeEvent get() = shareMediaEvent
    val openDownloadsEvent get() = shareMediaListEvent
    val messageEvent get() = nothingToShareEvent
    val openSettingsEvent get() = shareUnavailableEvent
    val openPremiumEvent get() = deleteErrorEvent
    val playEvent get() = noCaptionEvent
    val pauseEvent get() = noMediaEvent
    val requestPermissionEvent get() = permissionEvent
    val openProfileEvent get() = toastEvent
    val openOriginalEvent get() = clipboardEvent
    val reloadEvent get() = pendingEvent
    val passCaptchaEvent get() = resultEvent
    val rateAppEvent get() = cancelEvent
    val emptyEvent get() = noCaptionEvent
    val copyTextEvent get() = clipboardEvent
    val networkMonitor get() = loadingController

    /** The error panel: the last load error with its buttons, shown until the content loads. */
    val menuState get() = resetEvent.channel.flow.map { Pair(it != null, it as MediaTrack?) }

    /** The pager's height, when the screen is given one; none is here. */
    val premiumState = StateHolder<Int?>(null)

    /**
     * The aliases above read some of these fields before their declarations, but those aliases are
     * getters, so the fields are read only when called, after construction.
     */
    val permissionEvent = ValueEmitter<Unit>()
    val toastEvent = ValueEmitter<List<ShareAction>>()
    val clipboardEvent = ValueEmitter<String>()
    val pendingEvent = ValueEmitter<ItemModel>()
    val deleteEvent = ValueEmitter<Unit>()
    val retryEvent = ValueEmitter<Unit>()
    val shareEvent = ValueEmitter<String>()
    val repostEvent = ValueEmitter<Unit>()
    val showMenuEvent = ValueEmitter<Unit>()
    val dialogEvent = ValueEmitter<Unit>()
    val cancelEvent = ValueEmitter<String>()
    val completeEvent = ValueEmitter<Unit>()
    val ignoredEvent = ValueEmitter<Unit>()
    val openTermsEvent = ValueEmitter<Unit>()
    val openLinkEvent = ValueEmitter<Unit>()
    val scrollToPageEvent = ValueEmitter<Any>()

    /** Saved posts offer deleting, everything else downloading. */
    val dataSource: DataSource get() = if (sourceMode == SourceMode.LOCAL) DataSource.VISITOR else DataSource.STORY

    // The back button closes the screen.
    fun runFirstAction() {
        e_2.g(postDeletedEvent)
    }

    // The third button downloads, or asks before deleting the page shown.
    suspend fun runThirdAction() {
        // On a saved post the button emits to copyCaptionEvent to ask for confirmation, and the
        // delete itself waits for onDialogConfirmed.
        when (downloadTypeState.value) {
            DownloadType.DELETE -> copyCaptionEvent.emit(Unit)
            else -> download()
        }
    }

    /**
     * Runs the deletion once the user confirms it.
     */
    suspend fun onDialogConfirmed() = deleteCurrentItem()

    /** A button of the error panel. */
    fun onAction(action: ActionItem) {
        // The action runs in a coroutine in viewModelScope, so it is cancelled when the view model
        // is cleared.
        viewModelScope.launch(block = ShareContinuation(action, this, null) as suspend CoroutineScope.() -> Unit)
    }

    /** A button of an error page. */
    fun onItemAction(action: ActionItem, item: ErrorItem) {
        // Works like onAction, but also passes the error page the button belongs to.
        viewModelScope.launch(block = ActionDispatchContinuation(action, this, item, null) as suspend CoroutineScope.() -> Unit)
    }

    /** An entry of the menu: the caption's actions, sharing, downloading or deleting. */
    fun onMenuItem(item: MediaViewerMenuItem) {
        // Four entries map to a MenuAction that runs through MenuActionContinuation. Save
        // downloads directly, Delete asks for confirmation as runThirdAction does, and Close does
        // nothing.
        val action = when (item) {
            MediaViewerMenuItem.Subscribe -> MenuAction.OPEN_PROFILE
            MediaViewerMenuItem.InternalPreview -> MenuAction.COPY_CAPTION
            MediaViewerMenuItem.Share -> MenuAction.COPY_URL
            MediaViewerMenuItem.More -> MenuAction.OPEN_IN_BROWSER
            MediaViewerMenuItem.Save -> {
                viewModelScope.launch { download() }
                return
            }
            MediaViewerMenuItem.Delete -> {
                copyCaptionEvent.emit(Unit)
                return
            }
            MediaViewerMenuItem.Close -> return
        }
        viewModelScope.launch(block = MenuActionContinuation(action, this, null) as suspend CoroutineScope.() -> Unit)
    }

    // The frames of the menu and error actions call these in their compiled form; each starts its
    // work in the view model's scope and returns at once.
    fun restartLoading(continuation: Continuation<Unit>): Any? = launchWork { reload() }

    /**
     * Both restartLoading functions take a Continuation on the JVM, so this one gets its own JVM
     * name.
     */
    @JvmName("restartLoadingNow")
    suspend fun restartLoading() = reload()

    /**
     * isLoading is cleared before the reload, so a later call downloads instead.
     */
    fun enqueueDownload(continuation: Continuation<Unit>): Any? = launchWork {
        // A refresh asked for the permission first; otherwise the permission was for a download.
        if (isLoading) {
            isLoading = false
            reload()
        } else {
            download()
        }
    }

    /**
     * processItems and handleMediaList both share every local file of the post.
     */
    fun processItems(continuation: Continuation<Unit>): Any? = launchWork { shareMedia() }

    fun loadPreviewData(continuation: Continuation<Unit>): Any? = launchWork { emitCurrentItem() }

    fun handleMediaList(continuation: Continuation<Unit>): Any? = launchWork { shareMedia() }

    /**
     * Shares only the current page.
     */
    fun handleSingleMedia(continuation: Continuation<Unit>): Any? = launchWork { shareCurrentItem() }

    /**
     * Sets the preview from the given list at currentIndex.
     */
    fun prepareMediaItem(items: List<BaseItem>, continuation: Continuation<Unit>): Any? = launchWork { loadPreview(items) }

    /**
     * Launches the work and returns Unit at once; the caller's continuation is never used.
     */
    private fun launchWork(work: suspend () -> Unit): Any? {
        viewModelScope.launch { work() }
        return Unit
    }
}
