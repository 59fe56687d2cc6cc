package app.downloads

import android.support.v4.media.session.b_2
import androidx.appcompat.view.menu.d_2
import androidx.core.widget.k_2
import androidx.lifecycle.viewModelScope
import app.auth2.RequestManager
import base.ViewModelBase
import com.bumptech.glide.e_2
import com.bumptech.glide.g_2
import coroutines.CoroutineHelper
import coroutines.DispatcherProvider
import coroutines.Job2
import app.database.DataStore
import entities.DownloadItem
import flows.FlowHelper
import app.download.model.LoadResult
import app.livedata.StateHolder
import app.livedata.ValueEmitter
import loaders.LoadInfoTask
import loaders.LoadMediaTask
import media.DownloadedItem
import media.DownloadingItemModel
import media.MediaItem
import results.SuccessResult
import app.sessions.FlowCollectTask
import status.DownloadStatus
import work.store.ConstraintStore
import java.text.DateFormat
import java.util.Date
import kotlinx.coroutines.CoroutineScope

class DownloadViewModel(
    internal val dataSource: DataStore,
    private val httpClient: RequestManager,
    private val itemsSource: d_2,
    private val mapper: k_2,
    private val downloader: g_2
) : ViewModelBase() {

    private val userEvent = ValueEmitter<Any?>()
    private val downloadsState = StateHolder<Any?>(null)
    private val itemsState = StateHolder<Any?>(null)

    var loading = false
    var limit = 30
    private var job: Job2? = null

    private val shareEvent = ValueEmitter<Any?>()
    private val errorEvent = ValueEmitter<Any?>()
    private val toastEvent = ValueEmitter<Any?>()
    private val messageEvent = ValueEmitter<Any?>()
    private val dialogEvent = ValueEmitter<Any?>()
    private val openUrlEvent = ValueEmitter<String>()
    private val navigationEvent = ValueEmitter<Any?>()
    private val selectedState = StateHolder<Any?>(null)
    private val retryEvent = ValueEmitter<Any?>()
    private val deleteEvent = ValueEmitter<Any?>()
    private val progressEvent = ValueEmitter<Any?>()
    private val refreshEvent = ValueEmitter<Any?>()
    private val loadEvent = ValueEmitter<Any?>()
    private val resumeEvent = ValueEmitter<Any?>()
    private val cancelEvent = ValueEmitter<Any?>()

    /**
     * Collection runs in viewModelScope, so it stops when the view model is cleared.
     */
    init {
        CoroutineHelper.launch(viewModelScope) {
            collectUserFlow(this)
        }
    }

    // Retries a failed info or media download that has not been retried yet.
    suspend fun loadDownloadInfo(item: DownloadItem) {
        val dataStore = dataSource
        val downloadInfo = item.info
        val mediaInfo = item.media

        // An info error is retried only once; the retried flag blocks further attempts.
        val shouldLoadInfo =
            (downloadInfo != null && downloadInfo.error != null) && (downloadInfo.retried != true)

        // Media needs a retry when it has an error, or is idle with fewer bytes downloaded than
        // its total. This also happens only once.
        val shouldLoadMedia =
            (mediaInfo != null && (((mediaInfo.loading != true) && (mediaInfo.downloaded < mediaInfo.total)) || (mediaInfo.error != null))) && (mediaInfo.retried != true)

        // Info and media retries run one after the other on the io dispatcher. Each waits for its
        // task to finish.
        if (shouldLoadInfo) {
            CoroutineHelper.withContext(DispatcherProvider.io, LoadInfoTask(dataStore, downloadInfo!!.id, null))
        }

        if (shouldLoadMedia) {
            CoroutineHelper.withContext(DispatcherProvider.io, LoadMediaTask(dataStore, mediaInfo!!.id, null))
        }
    }

    suspend fun openInstagramProfile(username: String) {
        e_2.g(progressEvent)
        val response = httpClient.fetchLimited(username)

        // An empty or failed lookup falls back to the site root rather than a profile page.
        if (response is SuccessResult && response.value.length > 0) {
            openUrlEvent.emit("https://www.instagram.com/${response.value}")
        } else {
            openUrlEvent.emit("https://www.instagram.com")
        }
    }

    private suspend fun collectUserFlow(scope: CoroutineScope) {
        val flow = ConstraintStore.entriesState
        // Each emission is mapped on the io dispatcher and then published to downloadsState.
        FlowHelper.launchIn(FlowCollectTask(flow, { items ->
            val result = CoroutineHelper.withContext(DispatcherProvider.io) {
                itemsSource.t(items)
            }
            downloadsState.setValue(result)
        }, 4), scope)
    }

    private suspend fun submitItems(items: List<DownloadItem>) {
        // The empty flag is published before mapping, so it can change before itemsState does.
        selectedState.setValue(items.isEmpty())

        val result = CoroutineHelper.withContext(DispatcherProvider.io) {
            val list = ArrayList<MediaItem>()

            for (item in items) {
                val mappedItem = downloader.a(item) {
                    // Retries are started and awaited before the item's status is derived.
                    loadDownloadInfo(item)

                    val downloadInfo = item.info
                    val mediaInfo = item.media
                    val profile = item.profile

                    // Branches are chosen by the status ordinal.
                    when ((
                            if ((downloadInfo != null && downloadInfo.loading) || (profile == null && downloadInfo != null && downloadInfo.error == null)) {
                                // Check order matters: an info entry with no error but no profile
                                // yet still counts as downloading info.
                                DownloadStatus.DOWNLOADING_INFO
                            } else if (mediaInfo != null && mediaInfo.loading) {
                                DownloadStatus.DOWNLOADING_MEDIA
                            } else if (downloadInfo != null && downloadInfo.error != null) {
                                DownloadStatus.DOWNLOAD_INFO_ERROR
                            } else if (mediaInfo != null && ((mediaInfo.loading != true && mediaInfo.downloaded < mediaInfo.total) || mediaInfo.error != null)) {
                                DownloadStatus.DOWNLOAD_MEDIA_ERROR
                            } else if (item.file == null) {
                                DownloadStatus.DELETED
                            } else {
                                DownloadStatus.DOWNLOAD_SUCCESS
                            }
                        ).ordinal) {

                        // A null here is dropped at the add below, so these items produce no row.
                        0, 1 -> {
                            null
                        }

                        // These numbers follow the DownloadStatus declaration order, so reordering
                        // the enum changes which branch runs.
                        2 -> {
                            mapper.y(item)
                        }

                        3 -> {
                            mapper.z(item)
                        }

                        4 -> {
                            // Style 2 is DateFormat.MEDIUM for the date and 3 is SHORT for the
                            // time, in the default locale.
                            DownloadingItemModel(
                                item.id,
                                item.url,
                                mapper.u(item),
                                profile?.username,
                                DateFormat.getDateTimeInstance(2, 3).format(Date(item.timestamp)),
                                profile?.let { mapper.v(it) },
                                if (profile != null && mediaInfo != null) {
                                    // Built only when both the profile and the media entry are
                                    // present; otherwise null.
                                    LoadResult(
                                        profile.id,
                                        profile.pictureUrl,
                                        b_2.w(profile.mediaCount),
                                        profile.username,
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

                if (mappedItem != null) {
                    list.add(mappedItem)
                }
            }

            list
        }

        // Published after the io work completes, with skipped items already removed.
        itemsState.setValue(result)
    }
}
