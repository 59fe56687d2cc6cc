package data

import app.remoteconfig.SharedConfig
import app.settings.DataHelper
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.vellator.instasave.core.data.database.AppDatabase
import com.vellator.instasave.core.domain.entity.download.DownloadInfo
import com.vellator.instasave.main.App
import download.DownloadInfo2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import storage.FileStorage

/** The stored downloads and the settings behind the home screen's prompts. */
class DownloadRepository(
    @JvmField val database: AppDatabase = AppDatabase.instance,
    val settings: DataHelper = DataHelper,
    val remoteConfig: SharedConfig = SharedConfig.instance ?: SharedConfig().also { SharedConfig.instance = it },
) {
    // Callers read the settings and the remote config under these names too.
    val preferences get() = settings
    val config get() = remoteConfig

    /** The posts the info worker found for the download (its KEY_DOWNLOAD_INFO), if it kept them. */
    fun loadDownloadInfo(downloadId: String): DownloadInfo? =
        FileStorage(App.context).getString(downloadId, "KEY_DOWNLOAD_INFO")?.let {
            ObjectMapper().disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES).readValue(it, DownloadInfo::class.java)
        }

    // The home screen has taken up the download's prompt: each flag that holds its info row in the
    // watched query goes off (already downloaded, ask or choose, an error not shown yet). The
    // writes leave the main thread, as Room wants.

    suspend fun resetDownloadState(downloadId: String) = withContext(Dispatchers.IO) {
        database.downloadInfoDao().updateChooseDownloadFlag(false, downloadId)
    }

    suspend fun startDownload(downloadId: String) = withContext(Dispatchers.IO) {
        database.downloadInfoDao().updateMultipleMediaFlag(false, downloadId)
    }

    // In a transaction of the database's own, so that its watchers hear of the change.
    suspend fun finishDownload(downloadId: String) = withContext(Dispatchers.IO) {
        database.runInTransaction {
            database.openHelper.writableDatabase.execSQL("UPDATE DownloadInfo SET isErrorShowed = 1 WHERE downloadId = ?", arrayOf(downloadId))
        }
    }

    /** Failed posts the user was not shown (a prompt was up) count as viewed. */
    fun updateEntries(entries: List<DownloadInfo2>) = entries.forEach { database.postDao().setViewed(true, it.id) }
}
