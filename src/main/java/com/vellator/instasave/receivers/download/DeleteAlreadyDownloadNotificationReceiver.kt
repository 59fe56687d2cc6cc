package com.vellator.instasave.receivers.download

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import java.io.File

/**
 * The "already downloaded" prompt was swiped away: the download it asked about is dropped, with
 * the post info the info worker kept for it.
 */
class DeleteAlreadyDownloadNotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val downloadId = intent.getStringExtra("KEY_DOWNLOAD_ID") ?: return
        File(context.filesDir, downloadId).deleteRecursively()
    }
}
