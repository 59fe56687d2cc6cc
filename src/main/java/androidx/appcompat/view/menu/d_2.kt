package androidx.appcompat.view.menu

import app.download3.DownloadStatus
import app.download3.EntryUpdate
import app.download3.WorkerInfo
import app.resources.ResourceProvider
import com.vellator.instasave.R
import media.WorkerInfoItem

/**
 * The app's mapper of the running downloads under this name (kind 25): each worker's state to its
 * row, in the words of the worker's own notification.
 */
class d_2(private val resources: ResourceProvider, private val kind: Int) {

    fun t(entries: Any?): List<WorkerInfoItem> = (entries as List<*>).map { it as WorkerInfo }.map { entry ->
        val media = entry.workType == DownloadStatus.DOWNLOAD_MEDIA
        val title = if (media) R.string.notification_download_media_title else R.string.notification_download_info_title
        val subtitle = if (media) {
            resources.getString(
                R.string.notification_download_media_message,
                entry.totalDownloadProgress,
                entry.downloadMediaIndex - entry.totalDownloadProgress,
                entry.numberOfAllMedia,
            )
        } else {
            resources.getString(R.string.notification_download_info_message, entry.downloadPostIndex, entry.numberOfAllPosts)
        }
        // Media done out of all media; a download with no media counted yet shows none.
        val percent = if (entry.numberOfAllMedia > 0) 100 * entry.downloadMediaIndex / entry.numberOfAllMedia else 0
        WorkerInfoItem(
            entry.workerIdHash,
            resources.getString(R.string.downloads_progress, percent),
            media && entry.numberOfAllMedia > 0,
            resources.getString(title),
            subtitle,
            if (entry.downloadStatus == EntryUpdate.RESTORE) resources.getString(R.string.notification_download_reconnect_to_server_message) else null,
            // The work a cancel stops: the info worker's entry is named by its channel and keeps
            // its own id as the download id.
            if (media) entry.workerId else entry.downloadId,
        )
    }
}
