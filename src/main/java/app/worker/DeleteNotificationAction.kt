/*
 * Clears a download by its id: its download row and saved notification in centerDatabase, then
 * cancels it through downloadsDatabase.notifications.
 */
package app.worker

import com.vellator.instasave.receivers.download.DeleteAlreadyDownloadNotificationReceiver

internal suspend fun DeleteAlreadyDownloadNotificationReceiver.deleteNotificationAction(
    downloadId: String,
) {
    centerDatabase.downloadDao().deleteByDownloadId(downloadId)
    centerDatabase.notificationDao().deleteNotification(downloadId)
    downloadsDatabase.notifications.cancel(downloadId)
}
