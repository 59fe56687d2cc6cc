package app.downloads

import app.adapter.ItemAdapter
import app.ui.diff.ItemDiffCallback
import entities.DownloadInfo
import entities.DownloadPostInfo
import entities.Media
import media.DownloadedItem
import media.ErrorItem
import media.MediaItem
import results.SuccessResult

// The list's fragment, rows and stored rows under the names the list's code reads them by.

fun DownloadsFragment.getViewModel() = viewModel

fun DownloadsFragment.getBinding() = binding

internal val DownloadInfo.loading get() = isDownloading
internal val DownloadInfo.retried get() = isErrorViewed

internal val DownloadPostInfo.loading get() = isDownloading
internal val DownloadPostInfo.downloaded get() = countDownloadedMedia
internal val DownloadPostInfo.total get() = countMedia
internal val DownloadPostInfo.retried get() = isErrorViewed

/** A saved media's file: its MediaStore or document address, else its path. */
internal val Media.file get() = uri ?: path

internal val ErrorItem.downloadId get() = deleteInfo.downloadId
internal val ErrorItem.errorText get() = throwable

internal val SuccessResult.value get() = data.toString()

/** Shows the list's rows; the same rows again change nothing. */
internal fun ItemAdapter.submit(items: Any?, diff: ItemDiffCallback) {
    val rows = items as List<*>? ?: emptyList<Any?>()
    if (rows == diff.last) return
    diff.last = rows
    setItems(rows)
}

internal val DownloadedItem.loadResult get() = localMediaInfo

fun MediaItem.getUrl() = url

/** A saved post's row is its download's row: its id is the Download row's. */
internal val DownloadedItem.download: DownloadedItem? get() = this
