/*
 * Keeps the state behind the downloads list. Stored downloads arrive through submitItems, which
 * records how many came, sorts each one by status into a row model on the IO dispatcher, and
 * publishes the rows to itemsState. A separate collector maps every emission of
 * ConstraintStore.entriesState into downloadsState. Paging grows limit by 30 only when the
 * previous load filled it, and mapping a row can also start retries for failed info or media
 * downloads. Both init blocks start their work on viewModelScope as soon as the view model is
 * built.
 */
package app.downloads

import androidx.appcompat.view.menu.d_2
import androidx.core.widget.k_2
import androidx.lifecycle.viewModelScope
import app.auth2.RequestManager
import base.ViewModelBase
import com.bumptech.glide.e_2
import com.bumptech.glide.g_2
import coroutines.CoroutineHelper
import coroutines.DispatcherProvider
import app.database.DataStore
import entities.DownloadItem
import flows.FlowHelper
import app.download.model.LoadResult
import app.livedata.StateHolder
import app.livedata.ValueEmitter
import loaders.LoadInfoTask
import loaders.LoadMediaTask
import media.DeletedItem as DownloadedItem
import media.DownloadingItemModel
import media.MediaItem
import results.SuccessResult
import app.sessions.FlowCollectTask
import status.DownloadStatus
import work.store.ConstraintStore
import java.text.DateFormat
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import database.DatabaseHolder
import media.DeletedItemModel

/**
 * dataSource is internal so that deleteMediaCoroutine can reach the work manager through its
 * database holder.
 */
class DownloadViewModel(
    internal val dataSource: DataStore,
    private val httpClient: RequestManager,
    private val itemsSource: d_2,
    private val mapper: k_2,
    private val downloader: g_2
) : ViewModelBase() {

    val userEvent = ValueEmitter<Any?>()
    val downloadsState = StateHolder<Any?>(null)
    val itemsState = StateHolder<Any?>(null)

    var loading = false
    /**
     * This is the page size asked of the store; it starts at 30 and only grows, by 30 for each
     * onLoadMore that passes its check.
     */
    var limit = 30
    var job: Job? = null

    val shareEvent = ValueEmitter<Any?>()
    val errorEvent = ValueEmitter<Any?>()
    val toastEvent = ValueEmitter<Any?>()
    val messageEvent = ValueEmitter<Any?>()
    val dialogEvent = ValueEmitter<Any?>()
    val openUrlEvent = ValueEmitter<String>()
    val navigationEvent = ValueEmitter<Any?>()
    val selectedState = StateHolder<Any?>(null)
    val retryEvent = ValueEmitter<Any?>()
    val deleteEvent = ValueEmitter<Any?>()
    val progressEvent = ValueEmitter<Any?>()
    val refreshEvent = ValueEmitter<Any?>()
    val loadEvent = ValueEmitter<Any?>()
    val resumeEvent = ValueEmitter<Any?>()
    val cancelEvent = ValueEmitter<Any?>()

    init {
        CoroutineHelper.launch(viewModelScope) {
            collectUserFlow(this)
        }
    }

    // The rows' and the toolbar's events, under the names the list's handlers send them by.
    val openLoadInfo get() = navigationEvent
    val openUrl get() = openUrlEvent
    val showErrorText get() = dialogEvent
    val actionClick = ValueEmitter<Unit>()
    val clearClick = ValueEmitter<Unit>()

    // How many stored downloads the last load found; fewer than the limit means there are no more.
    private var loaded = 0

    /** The next page, once the rows near the end of the list show. */
    fun onLoadMore() {
        // loaded stays 0 until submitItems first runs, so early calls stop here. For example, with
        // limit 30, a load of 30 items raises limit to 60 and refreshes, while a load of 12 means
        // the end has been reached.
        if (loaded < limit) return
        limit += 30
        viewModelScope.launch { refreshJob(this@DownloadViewModel) }
    }

    /** A link added to the list goes to the download queue. */
    suspend fun addUrl(url: String?) {
        // A null link is ignored, and each call uses a new DatabaseHolder.
        url?.let { DatabaseHolder().addUrl(it) }
    }

    /** Deletes a row's download: its rows, and its files once nothing keeps them. */
    suspend fun processItem(item: MediaItem) = processSource(this, item)

    /** Cancels the running download of a worker's row. */
    fun onWorkerCancelClick(item: DeletedItemModel) {
        // Only the row's workerId is passed on, not the row itself.
        viewModelScope.launch { enqueueWork(this@DownloadViewModel, item.workerId) }
    }

    // The stored downloads start with the first page.
    init {
        viewModelScope.launch { refreshJob(this@DownloadViewModel) }
    }

    // Retries a failed info or media download that has not been retried yet.
    suspend fun loadDownloadInfo(item: DownloadItem) {
        val dataStore = dataSource
        val downloadInfo = item.info
        val mediaInfo = item.media

        // The info is retried only if it failed and retried is not true, so a null retried still
        // counts as not retried.
        val shouldLoadInfo =
            (downloadInfo != null && downloadInfo.error != null) && (downloadInfo.retried != true)

        // For example, media with downloaded 40, total 100, loading false and retried null
        // qualifies. An error also qualifies even when the download is complete.
        val shouldLoadMedia =
            (mediaInfo != null && (((mediaInfo.loading != true) && (mediaInfo.downloaded < mediaInfo.total)) || (mediaInfo.error != null))) && (mediaInfo.retried != true)

        if (shouldLoadInfo) {
            // downloadInfo is non-null here because shouldLoadInfo required it. The two tasks run
            // one after the other, so a media retry waits for the info retry to finish.
            CoroutineHelper.withContext(DispatcherProvider.io, LoadInfoTask(dataStore, downloadInfo!!.id, null))
        }

        if (shouldLoadMedia) {
            CoroutineHelper.withContext(DispatcherProvider.io, LoadMediaTask(dataStore, mediaInfo!!.id, null))
        }
    }

    suspend fun openInstagramProfile(username: String) {
        e_2.g(progressEvent)
        val response = httpClient.fetchLimited(username)

        // A success with an empty value falls through to the site's home page, just as a failed
        // fetch does.
        if (response is SuccessResult && response.value.length > 0) {
            openUrlEvent.emit("https://www.instagram.com/${response.value}")
        } else {
            openUrlEvent.emit("https://www.instagram.com")
        }
    }

    suspend fun collectUserFlow(scope: CoroutineScope) {
        val flow = ConstraintStore.entriesState
        // Each emitted list is mapped on the IO dispatcher, and the result is then set on
        // downloadsState from the collecting coroutine.
        FlowHelper.launchIn(FlowCollectTask(flow, { items ->
            val result = CoroutineHelper.withContext(DispatcherProvider.io) {
                itemsSource.t(items)
            }
            downloadsState.setValue(result)
        }, 4), scope)
    }

    suspend fun submitItems(items: List<DownloadItem>) {
        // The value is true exactly when the store returned no downloads.
        selectedState.setValue(items.isEmpty())
        // The count is taken before mapping, so it includes items that end up with no row; this
        // keeps paging tied to the store's count.
        loaded = items.size

        val result = CoroutineHelper.withContext(DispatcherProvider.io) {
            val list = ArrayList<MediaItem>()

            for (item in items) {
                // Mapping runs inside downloader.a's block, and each item may first start its own
                // retries through loadDownloadInfo.
                val mappedItem = downloader.a(item) {
                    loadDownloadInfo(item)

                    val downloadInfo = item.info
                    val mediaInfo = item.media
                    val profile = item.profile

                    // Branches are chosen by the status ordinal.
                    when ((
                            if ((downloadInfo != null && downloadInfo.loading) || (profile == null && downloadInfo != null && downloadInfo.error == null)) {
                                // The first matching test decides the status. For example, info
                                // without an error and with no profile yet counts as downloading
                                // info, even if the media has failed.
                                DownloadStatus.DOWNLOADING_INFO
                            } else if (mediaInfo != null && mediaInfo.loading) {
                                DownloadStatus.DOWNLOADING_MEDIA
                            } else if (downloadInfo != null && downloadInfo.error != null) {
                                DownloadStatus.DOWNLOAD_INFO_ERROR
                            } else if (mediaInfo != null && ((mediaInfo.loading != true && mediaInfo.downloaded < mediaInfo.total) || mediaInfo.error != null)) {
                                // This repeats the media test in loadDownloadInfo but ignores
                                // retried, so media already retried still shows as an error.
                                DownloadStatus.DOWNLOAD_MEDIA_ERROR
                            } else if (item.file == null) {
                                // An item reaches this point only when no info or media state
                                // applies; a missing file then marks it deleted.
                                DownloadStatus.DELETED
                            } else {
                                DownloadStatus.DOWNLOAD_SUCCESS
                            }
                        ).ordinal) {

                        // For ordinals 0 and 1 the block yields null, so those items add no row.
                        0, 1 -> {
                            null
                        }

                        2 -> {
                            mapper.y(item)
                        }

                        3 -> {
                            mapper.z(item)
                        }

                        4 -> {
                            // The arguments 2 and 3 are DateFormat.MEDIUM for the date and
                            // DateFormat.SHORT for the time, formatted in the default locale.
                            DownloadingItemModel(
                                item.id,
                                item.url,
                                mapper.u(item),
                                profile?.pictureUrl,
                                DateFormat.getDateTimeInstance(2, 3).format(Date(item.timestamp)),
                                profile?.let { mapper.v(it) },
                                if (profile != null && mediaInfo != null) {
                                    // A LoadResult is built only when both the profile and the
                                    // media exist, and a null username becomes an empty string.
                                    LoadResult(
                                        profile.id,
                                        item.url,
                                        profile.pictureUrl,
                                        profile.username.orEmpty(),
                                        profile.fullName,
                                        profile.kind
                                    )
                                } else {
                                    null
                                }
                            )
                        }

                        5 -> {
                            DownloadedItem(
                                item.id,
                                item.url,
                                mapper.u(item),
                                DateFormat.getDateTimeInstance(2, 3).format(Date(item.timestamp)),
                                profile?.let { mapper.v(it) }
                            )
                        }

                        else -> throw NoWhenBranchMatchedException()
                    }
                }

                // Null results are dropped, so the list can be shorter than items.
                if (mappedItem != null) {
                    list.add(mappedItem)
                }
            }

            list
        }

        // The rows are set only after the whole IO block has returned, so the list is updated once
        // per submit.
        itemsState.setValue(result)
    }
}
