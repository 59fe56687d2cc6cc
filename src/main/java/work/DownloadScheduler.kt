package work

import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.bumptech.glide.c_2
import com.vellator.instasave.core.domain.entity.download.DownloadInfo
import com.vellator.instasave.main.App
import com.vellator.instasave.services.download.info.entity.Urls
import com.vellator.instasave.services.download.info.workers.DownloadInfoWorker
import com.vellator.instasave.services.download.media.workers.DownloadMediaWorker
import com.vellator.instasave.services.download.media.workers.KEY_SHOW_START_NOTIFICATION
import storage.FileStorage
import java.util.UUID

/**
 * Starts downloads through WorkManager. A link goes to the info worker, and the media worker
 * chained after it saves what the info worker stored under the download id (the info worker's
 * id). Posts already resolved go to the media worker alone, under a new download id.
 */
object DownloadScheduler {
    const val KEY_URLS = "KEY_URLS"
    const val KEY_DOWNLOAD_ID = "KEY_DOWNLOAD_ID"
    const val KEY_DOWNLOAD_INFO = "KEY_DOWNLOAD_INFO"

    val workManager: WorkManager get() = WorkManager.getInstance(App.context)

    fun enqueueUrls(urls: List<String>): UUID {
        val infoRequest = OneTimeWorkRequestBuilder<DownloadInfoWorker>()
            .setInputData(workDataOf(KEY_URLS to c_2.z0(Urls(urls))))
            .build()
        workManager.beginWith(infoRequest).then(mediaRequest(infoRequest.id.toString(), true)).enqueue()
        return infoRequest.id
    }

    fun enqueueInfo(info: DownloadInfo, showStartNotification: Boolean): String {
        val downloadId = UUID.randomUUID().toString()
        FileStorage(App.context).putString(downloadId, KEY_DOWNLOAD_INFO, c_2.z0(info))
        workManager.enqueue(mediaRequest(downloadId, showStartNotification))
        return downloadId
    }

    private fun mediaRequest(downloadId: String, showStartNotification: Boolean): OneTimeWorkRequest =
        OneTimeWorkRequestBuilder<DownloadMediaWorker>()
            .setInputData(workDataOf(KEY_DOWNLOAD_ID to downloadId, KEY_SHOW_START_NOTIFICATION to showStartNotification))
            .build()
}
