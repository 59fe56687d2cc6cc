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
    private val repository: DownloadRepository,
    private val database: PostStore,
    private val analytics: MediaSettingsReader
) : ViewModelBase() {

    val loadingEvent = ValueEmitter<Unit>()
    val adsEvent = ValueEmitter<Boolean>()
    val queueEvent = ValueEmitter<List<DownloadInfo2>>()
    val completedEvent = ValueEmitter<List<DownloadInfo2>>()
    val errorItemsEvent = ValueEmitter<Unit>()
    val alreadyDownloadedEvent = ValueEmitter<AlreadyDownloadMediaInfo>()
    val askEvent = ValueEmitter<DownloadInfo>()
    val chooseEvent = ValueEmitter<Any?>()
    val downloadStartedEvent = ValueEmitter<List<DownloadInfo2>>()
    val downloadFailedEvent = ValueEmitter<Unit>()
    val clearEvent = ValueEmitter<Unit>()
    val updateEvent = ValueEmitter<Unit>()
    val postsEvent = ValueEmitter<Unit>()
    val linkEvent = ValueEmitter<String?>()
    val state = StateHolder<Any?>(null)
    val sessionErrorEvent = ValueEmitter<Unit>()
    val pendingEvent = ValueEmitter<Unit>()

    private val callback = HomeCallback(this)
    private val updateDismissCallback = HomeListener(this)

    init {
        viewModelScope.launch {
            // launchIn returns at once, so both observers run side by side in this coroutine's
            // scope. They stop when viewModelScope is cancelled.
            observeIncompleteDownloads(this)
            observeErroredPosts(this)
        }
    }

    private suspend fun processDownloadQueue(downloads: List<DownloadInfo2>) {
        val pendingDownloads = withContext(Dispatchers.IO) {
            activeItemsFilter(downloads)
        }
        if (pendingDownloads.isEmpty()) return
        // Only the last pending item is loaded and reported. Every pending item still goes through
        // the loop below.
        val lastDownload = pendingDownloads.last()
        val downloadInfo = withContext(Dispatchers.IO) {
            repository.loadDownloadInfo(lastDownload.downloadId)
        }
        if (downloadInfo != null) {
            // Turning queueEvent off makes updateDownloadQueue write pending posts through
            // repository.updateEntries instead of emitting them. This stays in effect until
            // something sets enabled back to true.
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
        // This runs for all pending items even when downloadInfo was null. Each one is reset,
        // started and finished in that order.
        for (download in pendingDownloads) {
            repository.resetDownloadState(download.downloadId)
            repository.startDownload(download.downloadId)
            repository.finishDownload(download.downloadId)
        }
    }

    private suspend fun observeIncompleteDownloads(scope: CoroutineScope) {
        val dao = repository.database.downloadInfoDao()
        val query = com.bumptech.glide.b_2.b(
            0,
            "SELECT * FROM DownloadInfo WHERE isDownloading = 0 AND (isAlreadyDownloadMedia = 1 OR isNeedAskOrChooseMedia = 1 OR (error IS NOT NULL AND isErrorShowed = 0))"
        )
        val tableNames = arrayOf("DownloadInfo")
        val roomFlow = b2.t_2.m(dao.db, tableNames, DownloadInfoQueryCallable(dao, query, 0))
        TransformingFlow(roomFlow, 1)
            .onEach { downloads -> processDownloadQueue(downloads) }
            .launchIn(scope)
    }

    private suspend fun updateDownloadQueue(downloads: List<DownloadInfo2>) {
        val pendingDownloads = withContext(Dispatchers.IO) {
            pendingItemsFilter(downloads)
        }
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

    private suspend fun observeErroredPosts(scope: CoroutineScope) {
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

    override fun onCleared() {
        val callbacks = CallbackHolder.callbacks
        // The shared callbacks collection is locked while this ViewModel's callback is removed.
        synchronized(callbacks) {
            callbacks.remove(callback)
        }
        CallbackRegistry.removeCallback(updateDismissCallback)
    }

    fun handleErrors(errorItems: DownloadPostErrorItems) {
        // This matches on ordinal, so reordering the enum constants changes which branch runs. Any
        // ordinal other than 0 or 1 does nothing.
        when (errorItems.messageErrorType.ordinal) {
            0 -> com.bumptech.glide.e_2.g(errorItemsEvent)
            1 -> viewModelScope.launch {
                repository.markErrorsViewed(errorItems)
            }
        }
    }

    /**
     * This suspends on Dispatchers.IO for filtering and loading, so the caller must invoke it from
     * a coroutine.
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
            // ASK turns off the queue and completed events just as processDownloadQueue does.
            // CHOOSE leaves them on, so queue updates keep being emitted.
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
        for (download in pendingDownloads) {
            repository.resetDownloadState(download.downloadId)
            repository.startDownload(download.downloadId)
            repository.finishDownload(download.downloadId)
        }
    }
}
