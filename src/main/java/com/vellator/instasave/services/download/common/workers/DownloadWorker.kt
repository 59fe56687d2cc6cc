/*
 * Gives download workers the notification handling they share: an ongoing foreground notification
 * with a progress bar and a Cancel action, a dismissable message that opens MainActivity, and
 * in-app messages sent through NotificationRightManager. The foreground notification and
 * cancelNotification both take their id from the hash of notificationTag, the worker's id as text,
 * so cancelling removes the notification this worker posted. On API 26 the foreground info goes to
 * ForegroundInfoHolder. On other releases it goes to setForeground, which is skipped once the
 * worker is stopped. The short wrappers at the end map other names onto these methods and onto
 * per-download cleanup.
 */
package com.vellator.instasave.services.download.common.workers

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build

import androidx.lifecycle.c1_2
import androidx.work.ForegroundInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import channel.NotificationChannelType

import com.vellator.instasave.R
import com.vellator.instasave.mvvm.main.activity.presentation.MainActivity
import com.vellator.instasave.mvvm.main.activity.presentation.manager.NotificationRightManager
import com.vellator.instasave.services.BaseCoroutineWorker

import foreground.ForegroundInfoHolder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import notification.NotificationImportance

import storage.FileStorage

abstract class DownloadWorker(appContext: Context, params: WorkerParameters) :
    BaseCoroutineWorker(appContext, params) {

    /**
     * Lazy, so the worker id is turned into text only once. Its hashCode is the notification id
     * used by both showForegroundNotification and cancelNotification, so both must keep deriving
     * it the same way.
     */
    val notificationTag: String by lazy { id.toString() }
    /**
     * Read from the app's string resources on first access, so applicationContext must be usable
     * at that point.
     */
    val channelName: String by lazy {
        applicationContext.getString(R.string.channel_name_background_download)
    }

    /**
     * Builds an ongoing notification and moves the worker to the foreground. A null progress gives
     * an indeterminate bar; otherwise the bar shows progress out of maxProgress. For example,
     * progress 3 with maxProgress 10 shows a bar 30% full.
     */
    suspend fun showForegroundNotification(
        maxProgress: Int,
        title: String,
        text: String,
        progress: Int? = null,
        icon: Int = android.R.drawable.stat_sys_download
    ) {
        // Same id that cancelNotification cancels.
        val notificationId = notificationTag.hashCode()
        val context = applicationContext
        // The Cancel action fires WorkManager's cancel intent for this worker's id, so tapping it
        // cancels the work itself, not only the notification.
        val cancelIntent = WorkManager.getInstance(applicationContext).createCancelPendingIntent(id)
        val cancelText = context.getString(android.R.string.cancel)
        // The builder lambda sets title, text and icon, makes the notification ongoing so it
        // cannot be swiped away, sets the bar from the rule above, and adds the Cancel action.
        val notification = c1_2.A(
            context,
            { builder ->
                builder.setContentTitle(title)
                    .setContentText(text)
                    .setSmallIcon(icon)
                    .setOngoing(true)
                    .setProgress(maxProgress, progress ?: 0, progress == null)
                    .addAction(android.R.drawable.ic_delete, cancelText, cancelIntent)
            },
            "INSGET_ID_27051997",
            "Insget",
            NotificationImportance.IMPORTANCE_DEFAULT
        )
        // The ForegroundInfo constructor that takes a service type exists from API 29, and here it
        // gets the data-sync type; older releases use the two-argument form.
        val foregroundInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ForegroundInfo(notificationId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        } else {
            ForegroundInfo(notificationId, notification)
        }
        // On Android 8.0 the foreground info is handed over to the holder instead of the worker
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            // The latest info is stored even before the holder has started; if isStarted is
            // already true, applyForeground is called with this worker at once.
            ForegroundInfoHolder.foregroundInfo = foregroundInfo
            if (ForegroundInfoHolder.isStarted) {
                ForegroundInfoHolder.applyForeground(this)
            }
        } else if (!isStopped) {
            // No foreground info is set for a worker that is already stopped.
            setForeground(foregroundInfo)
        }
    }

    /**
     * Cancels by the same hashed id that showForegroundNotification uses, and leaves other
     * notifications alone.
     */
    fun cancelNotification() {
        applicationContext.getSystemService(Context.NOTIFICATION_SERVICE).let {
            it as NotificationManager
            it.cancel(notificationTag.hashCode())
        }
    }

    fun showNotification(title: String?, text: String) {
        // Posts only while NotificationRightManager.isStopped is true; otherwise the call does
        // nothing.
        if (NotificationRightManager.isStopped) {
            // Tapping opens MainActivity with request code 0. FLAG_IMMUTABLE is used from API 23,
            // where it exists, and FLAG_UPDATE_CURRENT on older releases.
            val notifyPendingIntent = PendingIntent.getActivity(
                applicationContext,
                0,
                Intent(applicationContext, MainActivity::class.java),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
            )
            // The id is a fixed constant, so each new message replaces the last one rather than
            // stacking. Auto-cancel removes it once tapped, and it goes to the background-download
            // channel at high importance.
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE).let {
                it as NotificationManager
                it.notify(
                    30082021,
                    c1_2.A(
                        applicationContext,
                        { builder ->
                            builder.setContentTitle(title)
                                .setContentText(text)
                                .setContentIntent(notifyPendingIntent)
                                .setAutoCancel(true)
                        },
                        NotificationChannelType.BACKGROUND_DOWNLOAD.channelId,
                        applicationContext.getString(R.string.channel_name_background_download),
                        NotificationImportance.IMPORTANCE_HIGH
                    )
                )
            }
        }
    }

    /** The texts each download keeps under its own folder (see deleteDirectory). */
    val downloadStorage by lazy { FileStorage(applicationContext) }

    /** The foreground notification without a bar count, with the state's icon. */
    suspend fun showForegroundProgress(icon: Int, title: String, text: String) =
        showForegroundNotification(0, title, text, null, icon)

    /**
     * Routed through the companion, so nothing is shown unless notifications are allowed.
     */
    suspend fun showToast(messageRes: Int) = withNotificationRight(messageRes)

    /**
     * A plain alias, so it posts only under showNotification's isStopped condition.
     */
    fun showMessage(title: String?, text: String) = showNotification(title, text)

    /** The download's kept texts go once its media are saved. */
    fun releaseDownload(downloadId: String) = deleteDirectory(downloadId)

    companion object {
        // Checks isNotificationAllowed, then switches to the Main dispatcher so showMessage runs
        // on the main thread; the caller suspends until it returns.
        suspend fun withNotificationRight(messageRes: Int) {
            if (NotificationRightManager.isNotificationAllowed) {
                withContext(Dispatchers.Main) {
                    NotificationRightManager.showMessage(messageRes)
                }
            }
        }
    }
}
