/*
 * Drives download-related UI signals from two database queries that init starts collecting in
 * viewModelScope. One query covers DownloadInfo rows that need attention; the other covers posts
 * with errored or incomplete downloads. Each emission is filtered on Dispatchers.IO and turned
 * into emissions on the ValueEmitter fields. The two query paths share the enabled flags of
 * queueEvent and completedEvent: the DownloadInfo path clears them, and while they are off the
 * post path writes entries back through the repository instead of emitting. setObserving(true)
 * runs the ads, permission, update and session checks in order, and onCleared unregisters the two
 * callbacks that init added.
 */
package app.home

import actions.DownloadAction
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import app.download.dao.DownloadInfoQueryCallable
import dao.PostDao
import app.download.dao.PostQueryCallable
import app.download.settings.MediaSettingsReader
import app.fragments.CallbackRegistry
import app.livedata.StateHolder
import app.livedata.ValueEmitter
import base.ViewModelBase
import callbacks.CallbackHolder
import com.vellator.instasave.core.domain.entity.download.DownloadInfo
import data.DownloadRepository
import download.DownloadInfo2
import download.DownloadPostErrorItems
import download.info.AlreadyDownloadMediaInfo
import download.info.AlreadyDownloadMediaType
import flows.TransformingFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.FragmentNavigator
import app.posts.PostStore
import time.TimeUtils

internal class HomeViewModel(
    val repository: DownloadRepository,
    private val database: PostStore,
    private val analytics: MediaSettingsReader
) : ViewModelBase() {

    val loadingEvent = ValueEmitter<Unit>()
    val adsEvent = ValueEmitter<Boolean>()
    val permissionEvent = ValueEmitter<Unit>()
    /**
     * updateDownloadQueue emits pending posts here while enabled is true; processDownloadQueue and
     * handleDownloadAction set enabled to false.
     */
    val queueEvent = ValueEmitter<List<DownloadInfo2>>()
    /**
     * Its enabled flag is cleared together with queueEvent's in both places that clear it.
     */
    val completedEvent = ValueEmitter<List<DownloadInfo2>>()
    val errorItemsEvent = ValueEmitter<Unit>()
    val alreadyDownloadedEvent = ValueEmitter<AlreadyDownloadMediaInfo>()
    val askEvent = ValueEmitter<DownloadInfo>()
    val chooseEvent = ValueEmitter<Any?>()
    val downloadStartedEvent = ValueEmitter<List<DownloadInfo2>>()
    val incompleteEvent = ValueEmitter<Unit>()
    val erroredEvent = ValueEmitter<Unit>()
    val rateAppEvent = ValueEmitter<Unit>()
    val promptEvent = ValueEmitter<Unit>()
    val downloadFailedEvent = ValueEmitter<Unit>()
    val clearEvent = ValueEmitter<Unit>()
    val updateEvent = ValueEmitter<Unit>()
    val mediaEvent = ValueEmitter<Unit>()
    val sessionEvent = ValueEmitter<Unit>()
    val postsEvent = ValueEmitter<Unit>()
    val linkEvent = ValueEmitter<String?>()
    val state = StateHolder<Any?>(null)
    val sessionErrorEvent = ValueEmitter<Unit>()
    val pendingEvent = ValueEmitter<Unit>()
    val flaggedEvent = ValueEmitter<Unit>()
    // Login changes (CallbackAction), and a session the service ended while this listens
    // (ClearSessionErrorJob).
    val attachTarget = ValueEmitter<Unit>()
    val detachTarget = ValueEmitter<Unit>()
    val refreshEvent = ValueEmitter<Unit>()
    val closeErrorEvent = ValueEmitter<Unit>()
    // The in-app update's steps (MainActivityAction): the prompt after a pause, then the flow.
    val releaseEvent = ValueEmitter<Unit>()
    val previewView = ValueEmitter<Unit>()
    val thumbnailView = ValueEmitter<Unit>()
    // The download prompt's answers (DownloadInfoAction): the button's post, the same post once
    // the storage permission is there (ActionHandler kind 0), or the permission refused.
    val downloadEvents = ValueEmitter<DownloadInfo>()
    val downloadEvent = ValueEmitter<DownloadInfo>()
    val permissionDeniedEvent = ValueEmitter<Unit>()
    // A download prompt holds the failed posts' messages back until it closes (MainActivityAction2).
    val messageGate get() = queueEvent
    val dialogGate get() = completedEvent
    // "Choose" hands the post on to the media choice (DownloadInfoEmitJob).
    val resultEmitter get() = chooseEvent

    /**
     * Both objects hold this instance, and init registers them in static holders, so onCleared
     * must remove both.
     */
    private val callback = HomeCallback(this)
    private val updateDismissCallback = HomeListener(this)
    /**
     * Holds the job from the latest setObserving(true) so that setObserving(false) can cancel it.
     */
    private var updateJob: Job? = null
    /**
     * Limits the rate prompt to once per instance, even if the count stays above 5 on later calls.
     */
    private var rateAppShown = false

    init {
        // Both observe calls return once launchIn has started their collectors in this coroutine's
        // scope, so the collectors end when viewModelScope is cancelled.
        viewModelScope.launch {
            observeIncompleteDownloads(this)
            observeErroredPosts(this)
        }
        // Taken out again in onCleared.
        synchronized(CallbackHolder.callbacks) { CallbackHolder.callbacks.add(callback) }
        CallbackRegistry.addCallback(updateDismissCallback)
    }

    suspend fun delayedReleaseJob() = DelayedReleaseJob(this)()

    suspend fun saveDismissTimeJob() = SaveDismissTimeJob(this)()

    /**
     * The count is read before the remote flag, so a false ADS_ENABLED returns after the read.
     * With the flag true and no permission required, counts 2 to 5 and 8 upward pass; counts 0, 1,
     * 6 and 7 do not.
     */
    internal suspend fun checkAdsEligibility() {
        val mediaDownloadedCount = (repository.settings.store.prefs as SharedPreferences)
            .getInt("KEY_COUNT_MEDIA_DOWNLOADED", 0)
        if (!repository.remoteConfig.source.getBoolean("ADS_ENABLED")) return
        val isPermissionRequired = repository.settings.isPermissionRequired()
        // Prompt at 2..5 downloads or after more than 7
        if (!isPermissionRequired && (mediaDownloadedCount in 2..5 || mediaDownloadedCount > 7)) {
            com.bumptech.glide.e_2.g(promptEvent)
        }
    }

    /**
     * A missing key reads as enabled. A count of 6 or more passes once; rateAppShown is set before
     * the call, so later calls with the same count are skipped.
     */
    internal suspend fun maybeShowRateApp() {
        val isShowRateApp = repository.settings.store.readBoolean("KEY_IS_SHOW_RATE_APP_DIALOG_ENABLED", true)
        if (!isShowRateApp) return
        val mediaDownloadedCount = (repository.settings.store.prefs as SharedPreferences)
            .getInt("KEY_COUNT_MEDIA_DOWNLOADED", 0)
        if (mediaDownloadedCount > 5 && !rateAppShown) {
            rateAppShown = true
            com.bumptech.glide.e_2.g(rateAppEvent)
        }
    }

    private suspend fun maybeShowPermissionPrompt() {
        // Uses the same condition as the ads check: the prompt step runs only when no permission
        // is required.
        val isPermissionRequired = repository.settings.isPermissionRequired()
        if (!isPermissionRequired) {
            com.bumptech.glide.e_2.g(permissionEvent)
        }
    }

    /**
     * Builds one prompt from the last pending item only. For example, three pending rows give one
     * AlreadyDownloadMediaInfo for the third row, yet all three rows are reset, started and
     * finished.
     */
    private suspend fun processDownloadQueue(downloads: List<DownloadInfo2>) {
        val pendingDownloads = withContext(Dispatchers.IO) {
            activeItemsFilter(downloads)
        }
        if (pendingDownloads.isEmpty()) return
        val lastDownload = pendingDownloads.last()
        val downloadInfo = withContext(Dispatchers.IO) {
            repository.loadDownloadInfo(lastDownload.downloadId)
        }
        if (downloadInfo != null) {
            // With both gates off, later errored-post batches go to updateEntries instead of
            // queueEvent.
            queueEvent.enabled = false
            completedEvent.enabled = false
            val allMediaDownloaded =
                downloadInfo.posts.first().media.all { it.isDownloaded }
            val type = if (allMediaDownloaded) {
                AlreadyDownloadMediaType.ALREADY_DOWNLOAD_ALL_MEDIA
            } else {
                AlreadyDownloadMediaType.ALREADY_DOWNLOAD_ANY_MEDIA
            }
            alreadyDownloadedEvent.emit(AlreadyDownloadMediaInfo(type, downloadInfo))
        }
        // This loop also runs when loadDownloadInfo returns null. The three repository calls run
        // per row in this order and outside the IO blocks.
        for (download in pendingDownloads) {
            repository.resetDownloadState(download.downloadId)
            repository.startDownload(download.downloadId)
            repository.finishDownload(download.downloadId)
        }
    }

    private suspend fun maybeShowUpdateDialog() {
        val shouldDismiss = isUpdateDismissExpired()
        if (shouldDismiss) {
            com.bumptech.glide.e_2.g(mediaEvent)
        }
    }

    /**
     * Selects rows that are not downloading and are either already downloaded, waiting for an ask
     * or choose decision, or carrying an error not yet shown.
     */
    internal suspend fun observeIncompleteDownloads(scope: CoroutineScope) {
        val dao = repository.database.downloadInfoDao()
        val query = com.bumptech.glide.b_2.b(
            0,
            "SELECT * FROM DownloadInfo WHERE isDownloading = 0 AND (isAlreadyDownloadMedia = 1 OR isNeedAskOrChooseMedia = 1 OR (error IS NOT NULL AND isErrorShowed = 0))"
        )
        val tableNames = arrayOf("DownloadInfo")
        val roomFlow = b2.t_2.m(dao.db, tableNames, DownloadInfoQueryCallable(dao, query, 0))
        // For each emission, processDownloadQueue runs before handleDownloadAction, so the
        // already-downloaded prompt and the gate change come first. The multiple-media mode is
        // read again on every emission.
        TransformingFlow(roomFlow, 1)
            .onEach { downloads -> processDownloadQueue(downloads); handleDownloadAction(analytics.getMultipleMediaMode(), downloads) }
            .launchIn(scope)
    }

    private suspend fun updateDownloadQueue(downloads: List<DownloadInfo2>) {
        val pendingDownloads = withContext(Dispatchers.IO) {
            pendingItemsFilter(downloads)
        }
        // When the gates are off, the entries go through updateEntries on IO and nothing is
        // emitted.
        if (pendingDownloads.isNotEmpty()) {
            if (queueEvent.enabled) {
                queueEvent.emit(androidx.appcompat.app.a_2.Z(pendingDownloads))
            } else {
                val pendingDownloadsCopy = androidx.appcompat.app.a_2.Z(pendingDownloads)
                withContext(Dispatchers.IO) {
                    repository.updateEntries(pendingDownloadsCopy)
                }
            }
        }
    }

    /**
     * Selects posts that are not downloading and whose error is unviewed, when either the media
     * counts differ or an error is set. For example, countMedia 4 with countDownloadedMedia 3
     * qualifies with no error at all.
     */
    internal suspend fun observeErroredPosts(scope: CoroutineScope) {
        val dao = database.dao as PostDao
        val query = com.bumptech.glide.b_2.b(
            0,
            "\n    SELECT *\n    FROM Post post\n    JOIN DownloadPostInfo info ON post.downloadPostInfoId = info.id\n    WHERE info.isDownloading = 0 AND info.isErrorViewed = 0 AND (info.countDownloadedMedia != info.countMedia OR info.error IS NOT NULL)\n    "
        )
        val tableNames = arrayOf("PostInfo", "DownloadPostInfo", "Post")
        val roomFlow = b2.t_2.m(dao.db, tableNames, PostQueryCallable(dao, query, 0))
        TransformingFlow(roomFlow, 0)
            .onEach { posts -> updateDownloadQueue(posts) }
            .launchIn(scope)
    }

    private suspend fun resetSessionError() {
        val isUnhandled = repository.settings.store.readBoolean("KEY_UNHANDLED_INVALIDATE_SESSION_ERROR", false)
        // The flag is written false before the signal, so each stored flag produces one signal,
        // however often setObserving(true) runs.
        if (isUnhandled) {
            repository.settings.store.write(false, "KEY_UNHANDLED_INVALIDATE_SESSION_ERROR")
            com.bumptech.glide.e_2.g(flaggedEvent)
        }
    }

    override fun onCleared() {
        val callbacks = CallbackHolder.callbacks
        synchronized(callbacks) {
            callbacks.remove(callback)
        }
        CallbackRegistry.removeCallback(updateDismissCallback)
    }

    /**
     * Any nonzero result from TimeUtils.difference counts as expired; a missing key passes 0L as
     * the stored time.
     */
    private suspend fun isUpdateDismissExpired(): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        val lastUpdateDismissTime = (repository.settings.store.prefs as SharedPreferences)
            .getLong("KEY_APP_UPDATE_USER_DISMISS_MILLIS", 0L)
        return TimeUtils.difference(
            currentTimeMillis,
            lastUpdateDismissTime
        ) != 0L
    }

    fun setObserving(observing: Boolean) {
        if (observing) {
            // These three calls run on every true, before the job is launched.
            com.bumptech.glide.e_2.g(incompleteEvent)
            com.bumptech.glide.e_2.g(erroredEvent)
            com.bumptech.glide.e_2.g(sessionEvent)
            // The steps run one after another in this coroutine, so cancelling it skips whichever
            // steps have not yet run.
            updateJob = viewModelScope.launch {
                DisplayAdsFlagJob(this@HomeViewModel)()
                maybeShowPermissionPrompt()
                maybeShowUpdateDialog()
                resetSessionError()
            }
        } else {
            updateJob?.cancel()
        }
    }

    fun handleErrors(errorItems: DownloadPostErrorItems) {
        // Branches on the enum's ordinal, so reordering its constants changes the branch taken;
        // ordinals above 1 do nothing.
        when (errorItems.messageErrorType.ordinal) {
            0 -> com.bumptech.glide.e_2.g(errorItemsEvent)
            1 -> viewModelScope.launch {
                itemSaveLauncher(errorItems)
            }
        }
    }

    /**
     * Uses flaggedItemsFilter and loads only the last match. ASK emits first and then clears both
     * gates. CHOOSE emits whatever FragmentNavigator.showChooser returns and leaves the gates as
     * they are. Any other action only reaches the row loop.
     */
    suspend fun handleDownloadAction(action: DownloadAction, downloads: List<DownloadInfo2>) {
        val pendingDownloads = withContext(Dispatchers.IO) {
            flaggedItemsFilter(downloads)
        }
        if (pendingDownloads.isEmpty()) return
        val lastDownload = pendingDownloads.last()
        val downloadInfo = withContext(Dispatchers.IO) {
            repository.loadDownloadInfo(lastDownload.downloadId)
        }
        if (downloadInfo != null) {
            if (action == DownloadAction.ASK) {
                askEvent.emit(downloadInfo)
                queueEvent.enabled = false
                completedEvent.enabled = false
            }
            if (action == DownloadAction.CHOOSE) {
                val chooseFileInfo = FragmentNavigator.showChooser(downloadInfo)
                chooseEvent.emit(chooseFileInfo)
            }
        }
        // As in processDownloadQueue, every filtered row is reset, started and finished in order,
        // whether or not DownloadInfo loaded.
        for (download in pendingDownloads) {
            repository.resetDownloadState(download.downloadId)
            repository.startDownload(download.downloadId)
            repository.finishDownload(download.downloadId)
        }
    }
}
