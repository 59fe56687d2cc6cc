/*
 * Drives a profile download screen. It turns the incoming item into a Profile request, resolves a
 * bare username over the network, checks whether a private account may be viewed, refreshes stored
 * profile pictures, and loads stories and highlights into observable state. Work starts when the
 * login-state flow emits while canDownload holds true; prepareDownload then runs resolution, name
 * setup, the favorite check, data loading and the tip in that order, and stops early if resolution
 * fails. Photo, video and album selections sit in three fields that loadDownloadLists turns into
 * download events before returning to view mode. The screen reads results from StateHolder and
 * ValueEmitter fields, several of them under a second name.
 */
package app.download

import androidx.lifecycle.viewModelScope
import app.account.TokenProvider
import app.auth2.RequestManager
import app.base.ViewModelBase
import app.database.DataStore
import app.download.dao.HighlightRepo
import app.download.model.ItemModel
import app.download.model.Profile
import app.download.model.ProfileCarouselAction
import app.download.model.ProfileDownloadMode
import app.download.model.ProfilePhotoAction
import app.download.model.ProfileVideoAction
import app.download.model.UsernameItem
import app.error.ErrorMapper
import app.livedata.ResultChannel
import app.livedata.StateHolder
import app.livedata.ValueEmitter
import app.profile.HighlightItem
import app.profile.model.ProfileStoriesInfo
import app.result.ErrorResult
import app.result.ErrorType
import app.result.SuccessResult
import app.result.value
import app.download.model.SourceType
import kotlinx.coroutines.coroutineScope
import com.vellator.instasave.core.domain.entity.download.DownloadInfo
import com.vellator.instasave.core.domain.entity.download.PostInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import users.User
import media2.LocalMediaInfo
import users.UserPageInfo

/**
 * The argument must be a Profile or a UsernameItem; the request initializer casts any other
 * ItemModel to UsernameItem and fails.
 */
class DownloadViewModel(
    private val argument: ItemModel,
    val repository: DataStore,
    val tracker: io.sentry.internal.debugmeta.c_2,
    private val userRepository: RequestManager,
    private val apiClient: HighlightRepo,
) : ViewModelBase() {

    /**
     * Gate for checkCanProceed: a login-state change starts prepareDownload only while this holds
     * true, and prepareDownload sets it false first, so later emissions do nothing until it is set
     * true again.
     */
    val canDownload = StateHolder<Boolean>(null)
    // setMode below is the mode's change; the field's own setter gets another JVM name.
    @set:JvmName("assignMode")
    var mode: ProfileDownloadMode = ProfileDownloadMode.VIEW
    /**
     * Same channel as progressState, where showError posts the mapped error code.
     */
    val errorEvents get() = progressState
    val fileName = StateHolder<String>(null)
    val nameInput = StateHolder<String>(null)
    val folderName = StateHolder<String>(null)
    val isReady = StateHolder<Boolean>(null)
    val isChecking = StateHolder<Boolean>(null)
    val hasFile = StateHolder<Boolean>(null)
    val items = StateHolder<List<HighlightItem>>(null)
    val navigationEvents = ValueEmitter<Unit>()
    val openEvents = ValueEmitter<Unit>()
    val isDone = StateHolder<Boolean>(null)
    /**
     * Stories from the last successful loadInitialData; null before then.
     */
    var mediaList: List<LocalMediaInfo>? = null
    val isBusy = StateHolder<Boolean>(null)
    val isSaving = StateHolder<Boolean>(null)
    val progressState = ResultChannel<Int>()
    val shareEvents = ValueEmitter<Unit>()
    val cancelEvents = ValueEmitter<Unit>()
    /**
     * All three selections start empty; updateSelectionCount sums their sizes and
     * loadDownloadLists skips the empty ones.
     */
    var selectedPhotos = ProfilePhotoAction(emptyList())
    var selectedVideos = ProfileVideoAction(emptyList())
    var selectedAlbums = ProfileCarouselAction(emptyList())
    val requestEvents = ValueEmitter<Profile>()
    val retryEvents = ValueEmitter<Unit>()
    val successEvents = ValueEmitter<Unit>()
    /**
     * Set from hasStories in loadInitialData and read through profile; null before the first
     * successful load.
     */
    var isPrivateAccount: Boolean? = null
    var hasLoaded = false
    val dismissEvents = ValueEmitter<Unit>()
    /**
     * A Profile argument is used as is, while a UsernameItem becomes a Profile with only the
     * username filled in and isPrivate false; resolveDownload later replaces it with the resolved
     * account data.
     */
    var request = if (argument is Profile) argument else with(argument as UsernameItem) {
        Profile("", username, "", "", false)
    }
    val modeEvents = ValueEmitter<ProfileDownloadMode>()
    val resultEvents = ValueEmitter<Unit>()
    val isViewMode = StateHolder<Boolean>(null)
    val isDownloadMode = StateHolder<Boolean>(null)
    @JvmField val selectionCount = StateHolder<Int>(null)
    @JvmField val saveEvents = ValueEmitter<Unit>()
    val permissionEvents = ValueEmitter<Unit>()
    val progressEvents = ValueEmitter<Unit>()
    val clickEvents = ValueEmitter<Unit>()
    val tipEvents = ValueEmitter<Unit>()
    @JvmField val toastEvents = ValueEmitter<Unit>()
    val messageEvents = ValueEmitter<Unit>()
    val fileEvents = ValueEmitter<Unit>()
    val downloadEvents = ValueEmitter<DownloadInfo>()
    val mediaEvents = ValueEmitter<Any>()
    val stateEvents = ValueEmitter<Unit>()
    val sessionEvents = ValueEmitter<Unit>()

    // The profile screen and its handlers read the states and events under these names.
    val source = ValueEmitter<SourceType>()
    val linkResolver = ValueEmitter<String>()
    val checkEvents = ValueEmitter<Unit>()
    val doneEvents = ValueEmitter<Unit>()
    val selectAll = StateHolder(false)
    /**
     * These getters return the existing emitters and states, so an emit on dismissEvents reaches
     * readers of clipboardEvents, and likewise for each pair.
     */
    val clipboardEvents get() = dismissEvents
    val readyEvents get() = mediaEvents
    val selectionEvents get() = downloadEvents
    val retryEvent get() = checkEvents
    val profile get() = isPrivateAccount

    /**
     * Collection runs in viewModelScope, so it ends when the view model is cleared.
     */
    init {
        viewModelScope.launch {
            collectUpdates(this)
        }
    }

    /**
     * Keeps mode, modeEvents and the two flags in step: VIEW sets isViewMode true and
     * isDownloadMode false, DOWNLOAD the reverse, and a mode that is neither leaves both false.
     */
    fun setMode(newMode: ProfileDownloadMode) {
        mode = newMode
        modeEvents.emit(newMode)
        isViewMode.value = newMode == ProfileDownloadMode.VIEW
        isDownloadMode.value = newMode == ProfileDownloadMode.DOWNLOAD
    }

    /**
     * Does nothing unless canDownload holds true and the helper reports enabled.
     */
    suspend fun checkCanProceed() {
        if (canDownload.data.value == true) {
            val enabled = repository.helper.isEnabled()
            if (enabled) {
                prepareDownload()
            }
            return
        }
    }

    // Re-checks the download state whenever the login state changes
    suspend fun collectUpdates(scope: CoroutineScope) {
        // launchIn returns at once; each later emission runs checkCanProceed inside the given
        // scope.
        val flow = TokenProvider.loginStateFlow()
        flow.onEach { checkCanProceed() }.launchIn(scope)
    }

    /**
     * Photos go out as one DownloadInfo, while videos and albums become one DownloadInfo each
     * inside a list on mediaEvents; with 3 photos and 2 videos that is one downloadEvents value of
     * 3 posts and one mediaEvents list of 2. Mode returns to VIEW even when nothing was selected.
     */
    suspend fun loadDownloadLists() {
        if (selectedPhotos.items.isNotEmpty()) {
            val result = arrayListOf<PostInfo>()
            withContext(Dispatchers.IO) {
                collectPhotoDownloads(result)
            }
            downloadEvents.emit(DownloadInfo(result))
        }
        if (selectedVideos.items.isNotEmpty()) {
            val result = arrayListOf<Any>()
            withContext(Dispatchers.IO) {
                collectVideoDownloads(result)
            }
            mediaEvents.emit(result)
        }
        if (selectedAlbums.items.isNotEmpty()) {
            val result = arrayListOf<Any>()
            withContext(Dispatchers.IO) {
                collectAlbumDownloads(result)
            }
            mediaEvents.emit(result)
        }
        setMode(ProfileDownloadMode.VIEW)
    }

    /**
     * Uses the id, username and isPrivate of request, so it must run after resolveDownload has
     * replaced a username-only request.
     */
    suspend fun loadInitialData() {
        val item = request
        val result = apiClient.fetchStories(
            item.isPrivate, User(item.id, item.username)
        )
        if (result !is SuccessResult) {
            if (result is ErrorResult) {
                showError(result.type)
            }
            return
        }
        // The cast assumes a success value of type ProfileStoriesInfo.
        val data = result.value as ProfileStoriesInfo
        isPrivateAccount = data.hasStories
        val stories = data.stories
        mediaList = stories
        val hasItems = data.hasStories
        isSaving.value = hasItems
        val highlights = data.highlights
        // Only the id, preview URL and title of each highlight reach the screen.
        items.value = highlights.map { HighlightItem(it.id, it.previewUrl, it.title) }
        isDone.value = true
        isBusy.value = false
        requestEvents.emit(request)
    }

    /**
     * Order matters: busy state first, then resolution, whose failure has already shown an error
     * and cleared isBusy, then the steps that read the resolved request.
     */
    suspend fun prepareDownload() {
        canDownload.value = false
        isDone.value = false
        isBusy.value = true
        if (!resolveDownload()) return
        setupFileName()
        checkFileExists()
        loadInitialData()
        showDownloadModeTip()
    }

    /**
     * Returns true unless followedByViewer is exactly false, so null counts as followed; an
     * unfollowed account still passes when its username equals the one the helper reports as the
     * current user.
     */
    suspend fun isNameUnchanged(userInfo: UserPageInfo): Boolean {
        if (userInfo.followedByViewer != false) {
            return true
        }
        val helper = repository.helper
        val savedName = helper.currentUsername()
        val currentName = userInfo.username
        return currentName == savedName
    }

    /**
     * Acts only on profiles saved as favorites; when the picture URL changed, the old picture is
     * deleted before the row is pointed at the new URL.
     */
    suspend fun renameIfNeeded(userInfo: UserPageInfo) {
        val item = withContext(Dispatchers.IO) {
            repository.getFavoriteProfile(userInfo.username)
        } ?: return
        val currentUrl = item.profilePicUrl
        val newUrl = userInfo.profilePicUrl
        if (currentUrl == newUrl) return
        withContext(Dispatchers.IO) {
            repository.deleteProfilePicture(currentUrl)
        }
        withContext(Dispatchers.IO) {
            repository.updateFavoritePicture(item.rowId, newUrl)
        }
    }

    /**
     * Same refresh as renameIfNeeded, for the profile table instead of favorites.
     */
    suspend fun updateFile(userInfo: UserPageInfo) {
        val item = withContext(Dispatchers.IO) {
            repository.getProfile(userInfo.username)
        } ?: return
        val currentUrl = item.profilePicUrl
        val newUrl = userInfo.profilePicUrl
        if (newUrl == currentUrl) return
        withContext(Dispatchers.IO) {
            repository.deleteProfilePicture(currentUrl)
        }
        withContext(Dispatchers.IO) {
            repository.updateProfilePicture(item.rowId, newUrl)
        }
    }

    /**
     * Public accounts always pass. A private one needs a login and then passes isNameUnchanged;
     * each refusal shows its own error and still fills in the name fields so the screen can show
     * the account.
     */
    suspend fun checkAccess(userInfo: UserPageInfo): Boolean {
        if (userInfo.isPrivate) {
            val store = TokenProvider
            val loggedIn = store.isLoggedIn()
            if (!loggedIn) {
                showError(ErrorType.PRIVATE_ACCOUNT_ERROR)
                setupFileName()
                return false
            }
            if (isNameUnchanged(userInfo)) {
                return true
            }
            showError(ErrorType.NEED_SUBSCRIBED_ACCOUNT_ERROR)
            setupFileName()
            return false
        }
        return true
    }

    /**
     * hasFile is true when the username is saved as a favorite; isChecking then marks the check as
     * done.
     */
    suspend fun checkFileExists() {
        val item = request
        val username = item.username
        val file = withContext(Dispatchers.IO) {
            repository.getFavoriteProfile(username)
        }
        hasFile.value = file != null
        isChecking.value = true
    }

    /**
     * A Profile argument needs no lookup and passes; only a UsernameItem is resolved.
     */
    suspend fun resolveDownload(): Boolean {
        val item = argument
        if (item !is UsernameItem) {
            return true
        }
        val username = item.username
        val result = userRepository.resolveLogin(username)
        if (result !is SuccessResult) {
            // Any non-success result is treated as an ErrorResult.
            showError((result as ErrorResult).type)
            return false
        }
        val userInfo = result.value as UserPageInfo
        request = Profile(
            id = userInfo.id,
            username = userInfo.username,
            fullUsername = userInfo.fullUsername,
            profilePicUrl = userInfo.profilePicUrl,
            isPrivate = userInfo.isPrivate
        )
        // Pictures are refreshed before the access check, so stored pictures update even for
        // private accounts that are then refused.
        renameIfNeeded(userInfo)
        updateFile(userInfo)
        return checkAccess(userInfo)
    }

    /**
     * The tip is shown when the setting is true or was never stored, since the default is true.
     */
    suspend fun showDownloadModeTip() {
        val helper = repository.helper
        val key = "KEY_DOWNLOAD_MODE_TIP_ENABLED"
        val prefs = helper.settings
        if (prefs.getBoolean(key, true)) {
            com.bumptech.glide.e_2.g(tipEvents)
        }
    }

    /**
     * The error type becomes an integer code through ErrorMapper; clearing isBusy ends the loading
     * state.
     */
    suspend fun showError(type: ErrorType) {
        val mapper = ErrorMapper(25)
        val code = mapper.map(type)
        val message = code
        progressState.value = message
        isBusy.value = false
    }

    /**
     * With full name "Full Name" and username "user1", nameInput becomes "Full Name" and
     * folderName "user1"; with an empty full name, nameInput becomes "user1" and folderName keeps
     * its old value.
     */
    fun setupFileName() {
        val request = request
        fileName.value = request.fileName
        val fullUsername = request.fullUsername
        if (fullUsername.length > 0) {
            nameInput.value = fullUsername
            folderName.value = request.username
        } else {
            nameInput.value = request.username
        }
        isReady.value = true
    }

    /**
     * For example, 2 photos, 1 video and no albums give a count of 3.
     */
    fun updateSelectionCount() {
        val photoCount = selectedPhotos.items.size
        val videoCount = selectedVideos.items.size
        val albumCount = selectedAlbums.items.size
        val total = videoCount + photoCount + albumCount
        selectionCount.value = total
    }

    fun updateFilters() = updateSelectionCount()

    /**
     * coroutineScope suspends until every coroutine that ProfileOpenSequence starts in it has
     * finished.
     */
    suspend fun openSequence() = coroutineScope { ProfileOpenSequence(this@DownloadViewModel)(this) }

    /**
     * The action is invoked as a suspend lambda with a CoroutineScope receiver, and that cast is
     * unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun loadImage() = coroutineScope {
        (LoadImageAction(this@DownloadViewModel, null) as suspend CoroutineScope.() -> Any?)(this)
    }

    suspend fun loadProfiles(isFavorite: Boolean) = ProfileLoader(isFavorite, this)()

    /**
     * Photo items are already PostInfo, so they are added unchanged.
     */
    private fun collectPhotoDownloads(result: ArrayList<PostInfo>) {
        result.addAll(selectedPhotos.items)
    }

    // Each chosen video and album is a download of its own.
    private fun collectVideoDownloads(result: ArrayList<Any>) {
        selectedVideos.items.mapTo(result) { DownloadInfo(listOf(it)) }
    }

    /**
     * Wraps albums in the same way as collectVideoDownloads wraps videos.
     */
    private fun collectAlbumDownloads(result: ArrayList<Any>) {
        selectedAlbums.items.mapTo(result) { DownloadInfo(listOf(it)) }
    }
}
