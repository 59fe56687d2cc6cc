package logging

import android.util.Log
import com.vellator.instasave.main.App
import io.sentry.Sentry
import java.io.File
import java.util.Date

/**
 * The app's log. Lines and errors go to logcat and to a file in the app's storage, which the
 * support mail attaches (AppUtils.sendLogs). Reported errors go to crash reporting, which sends
 * nothing until Sentry is initialised.
 */
object AppLogger {
    // Callers reach the one logger under these names.
    @JvmField
    val instance: AppLogger = this
    val DEFAULT: AppLogger get() = this
    val logger: AppLogger get() = this
    val error: AppLogger get() = this
    val console: AppLogger get() = this

    private val logDir: File
        get() = File(App.context.filesDir, "logs").apply { mkdirs() }

    val logFile: File get() = File(logDir, "log.txt")

    // Written fresh by AppUtils.sendLogs before it is attached.
    val deviceInfoPath: String get() = File(logDir, "device_info.txt").path

    @Synchronized
    fun log(message: String) {
        Log.d("AppLogger", message)
        // A failed write must not break the caller that only wanted to log.
        runCatching { logFile.appendText("${Date()} $message\n") }
    }

    fun log(t: Throwable) = log(Log.getStackTraceString(t))

    fun logError(t: Throwable) = log(t)

    fun logException(t: Throwable) = log(t)

    fun e(t: Throwable) = log(t)

    fun e(message: String) = log(message)

    fun error(t: Throwable) = log(t)

    // Remote only: callers that want the line in the file log it beside the report.
    fun recordException(t: Throwable) {
        Sentry.captureException(t)
    }

    fun record(t: Throwable) = recordException(t)

    fun report(t: Throwable) = recordException(t)

    fun reportError(t: Throwable) = recordException(t)

    fun reportException(t: Throwable) = recordException(t)

    fun logCrashlytics(t: Throwable) = recordException(t)
}
