package com.vellator.instasave.receivers.download

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.vellator.instasave.core.data.database.AppDatabase
import com.vellator.instasave.services.download.info.workers.prepareInfos
import java.io.File
import kotlin.concurrent.thread

/**
 * The "already downloaded" prompt was swiped away: the download it asked about is dropped, with
 * the post info the info worker kept for it.
 */
class DeleteAlreadyDownloadNotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val downloadId = intent.getStringExtra("KEY_DOWNLOAD_ID") ?: return
        File(context.filesDir, downloadId).deleteRecursively()
        // Room keeps its queries off the main thread. The rows go as a new run of the download
        // drops them.
        val pending = goAsync()
        thread {
            AppDatabase.instance.downloadInfoDao().prepareInfos(downloadId)
            pending.finish()
        }
    }
}
