package app.home

import app.livedata.ValueEmitter
import download.DownloadInfo2
import kotlinx.coroutines.CoroutineScope

// The view model's two registrations under the names it gives them: for download events
// (callbacks.CallbackHolder) and for login and session changes (app.fragments.CallbackRegistry).
typealias HomeCallback = RepositoryReference
typealias HomeListener = RepositoryHolder

// The filters of the watched rows, run as their suspend bodies in the caller's scope.

@Suppress("UNCHECKED_CAST")
internal fun CoroutineScope.activeItemsFilter(items: List<DownloadInfo2>) =
    ActiveItemsFilter(items, null).invoke(this, null) as List<DownloadInfo2>

@Suppress("UNCHECKED_CAST")
internal fun CoroutineScope.pendingItemsFilter(items: List<DownloadInfo2>) =
    PendingItemsFilter(items, null).invoke(this, null) as List<DownloadInfo2>

@Suppress("UNCHECKED_CAST")
internal fun CoroutineScope.flaggedItemsFilter(items: List<DownloadInfo2>) =
    FlaggedItemsFilter(items, null).invoke(this, null) as List<DownloadInfo2>

// A paused gate holds its events back: the activity's name for an emitter switched off.
internal var ValueEmitter<*>.paused: Boolean
    get() = !enabled
    set(value) {
        enabled = !value
    }
