/*
 * Wraps a CoroutineWorker so subclasses supply the work and its cancellation, failure and final
 * hooks, while this base runs them and posts notifications. runWork calls execute, logs any
 * throwable, sends cancellation to onCancelled and other errors to handleFailure, and then returns
 * FailureResult. The notification helpers use the context and workId that are resolved lazily from
 * the wrapped worker. The foreground notification is keyed by workId.hashCode(), and
 * cancelNotification uses the same key.
 */
package tasks

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkManager
import app.alerts.NotificationContent
import app.fragments.FragmentLifecycleObserver
import app.logging.AppLogger
import app.notification.NotificationImportance
import app.notification.ProgressNotificationContent
import app.remoteconfig.SharedConfig
import app.settings.DataHelper
import app.utils.buildNotification
import com.vellator.instasave.mvvm.main.activity.presentation.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.UUID
import java.util.concurrent.CancellationException

abstract class NotificationWorker(
    val worker: CoroutineWorker
) {
    val context: Context by lazy {
        worker.applicationContext
    }
    /**
     * Throws NullPointerException on first access if the input data lacks KEY_DOWNLOAD_ID;
     * showForegroundNotification also needs the value to parse as a UUID.
     */
    val workId: String by lazy {
        worker.inputData.getString("KEY_DOWNLOAD_ID")!!
    }
    /**
     * Holds the wrapped worker's WorkManager id as text, not a display title.
     */
    val title: String by lazy {
        worker.id.toString()
    }

    /**
     * Exceptions thrown here are caught by runWork, so subclasses may let them propagate.
     */
    abstract suspend fun execute(): WorkResult

    abstract suspend fun onCancelled()
    abstract suspend fun handleFailure(throwable: Throwable)
    abstract suspend fun doWork()

    // doWork() runs after the work in every case, also when the error handling throws
    suspend fun runWork(): WorkResult {
        return try {
            execute()
        } catch (e: Throwable) {
            AppLogger.logError(e)
            // Coroutine cancellation on the JVM extends
            // java.util.concurrent.CancellationException, so a cancelled coroutine takes this
            // branch; nothing is rethrown.
            when (e) {
                is CancellationException -> {
                    onCancelled()
                }
                else -> {
                    // Remote reporting depends on this remote config flag, while the local logging
                    // above always happens.
                    if (SharedConfig.instance.remoteConfig.getBoolean("LOGGING_BASE_COROUTINE_WORKER_ENABLED")) {
                        AppLogger.reportError(e)
                    }
                    handleFailure(e)
                }
            }
            // Both branches end here, so a caller cannot tell cancellation from another failure by
            // the result.
            FailureResult()
        } finally {
            doWork()
        }
    }

    fun showNotification(title: String, description: String) = worker.run {
        // Nothing is posted unless initialStart is set.
        if (FragmentLifecycleObserver.initialStart) {
            val activity = PendingIntent.getActivity(
                context,
                0,
                Intent(context, MainActivity::class.java),
                PendingIntent.FLAG_IMMUTABLE
            )
            // The fixed id means each call replaces the previous notification of this kind instead
            // of adding another.
            val notification = buildNotification(
                context,
                NotificationContent(title, description, activity!!, 2),
                DataHelper.getDownloadChannelId(),
                context.getString(2131951811),
                NotificationImportance.IMPORTANCE_HIGH
            )
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(
                30082021,
                notification
            )
        }
    }

    suspend fun showForegroundNotification(
        progress: Int,
        title: String,
        description: String,
        size: Int? = null
    ) = worker.run {
        // The cancel action cancels this work through WorkManager; UUID.fromString throws
        // IllegalArgumentException if workId is not a UUID.
        val cancelIntent = WorkManager.getInstance(context).createCancelPendingIntent(UUID.fromString(workId))
        val cancelText = context.run { getString(android.R.string.cancel) }
        // Uses a fixed channel at default importance, unlike the high-importance download channel
        // in showNotification.
        val notification = buildNotification(
            context,
            ProgressNotificationContent(title, description, progress, context, size, cancelText, cancelIntent),
            "INSGET_ID_27051997",
            "Insget",
            NotificationImportance.IMPORTANCE_DEFAULT
        )
        // Android Q and later take a foreground service type, here data sync; older versions pass
        // type 0.
        val notificationForegroundInfo = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            ForegroundInfo(
                workId.hashCode(),
                notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
            )
        } else {
            ForegroundInfo(
                workId.hashCode(),
                notification,
                0
            )
        }
        // On Android O exactly, the info is stored on ForegroundUpdater and pushed only once it is
        // ready; on other versions setForeground is called only while the worker is not stopped.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            ForegroundUpdater.foregroundInfo = notificationForegroundInfo

            if (ForegroundUpdater.ready) {
                ForegroundUpdater.updateForeground(worker)
            }
        } else if(worker.isStopped.not()){
            worker.setForeground(notificationForegroundInfo)
        }
    }

    /**
     * Removes the notification posted under workId.hashCode(), the id given to the foreground info
     * above.
     */
    fun cancelNotification() = worker.run {
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(
            workId.hashCode()
        )
    }

    companion object {
        // Shows the message on the main thread
        suspend fun showToast(messageId: Int) {
            // Skipped entirely unless restoreEnabled is set; withContext suspends the caller until
            // ShowToastAction returns on the main dispatcher.
            if (FragmentLifecycleObserver.restoreEnabled) {
                withContext(
                    Dispatchers.Main,
                    ShowToastAction(messageId, null) as suspend CoroutineScope.() -> Unit
                )
            }
        }
    }
}
