/*
 * Removes a download by id from the downloads database when it is found there, deletes the rows
 * matching that id as download id and as username, and cancels its notification.
 */
package app.worker

import com.vellator.instasave.receivers.download.DownloadReceiver

internal suspend fun DownloadReceiver.removeDownloadRecord(
    downloadId: String,
) {
    downloadsDatabase.findDownloadInfo(downloadId)?.let {
        downloadsDatabase.deleteDownload(it)
    }
    val downloadDao = centerDatabase.downloadDao()
    downloadDao.deleteByDownloadId(downloadId)
    downloadDao.deleteByUsername(downloadId)
    downloadsDatabase.notifications.cancel(downloadId)
}
