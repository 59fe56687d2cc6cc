package database

import android.content.Context
import com.vellator.instasave.core.domain.entity.download.DownloadInfo
import work.DownloadScheduler

/** The app's one download holder: the screens queue their downloads through it. */
class DatabaseHolder {

    /** A link: the info worker resolves it, then the media worker saves what it found. */
    fun addUrl(url: String) = DownloadScheduler.enqueueUrls(listOf(url))

    /** Posts already resolved (a profile's or the viewer's selection) go to the media worker. */
    fun save(info: DownloadInfo, showStartNotification: Boolean = true) =
        DownloadScheduler.enqueueInfo(info, showStartNotification)

    fun addDownload(info: DownloadInfo) = save(info)

    /** Each resolved selection and each link of the list is queued on its own. */
    fun saveAll(items: List<Any?>, showStartNotification: Boolean) {
        for (item in items) {
            when (item) {
                is DownloadInfo -> save(item, showStartNotification)
                is String -> addUrl(item)
            }
        }
    }

    companion object {
        @Volatile
        private var instance: DatabaseHolder? = null

        fun getInstance(context: Context): DatabaseHolder =
            instance ?: synchronized(this) { instance ?: DatabaseHolder().also { instance = it } }
    }
}
