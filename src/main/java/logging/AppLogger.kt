package logging

import android.util.Log

/**
 * The app's log. Crash reporting is an outside service that is not part of this build, so what
 * the code records or reports goes to the device log.
 */
object AppLogger {
    private const val TAG = "AppLogger"

    @JvmField
    val DEFAULT = AppLogger

    fun log(message: String) {
        Log.d(TAG, message)
    }

    fun e(message: String) {
        Log.e(TAG, message)
    }

    fun e(throwable: Throwable) {
        Log.e(TAG, throwable.toString(), throwable)
    }

    fun logError(throwable: Throwable) {
        Log.e(TAG, throwable.toString(), throwable)
    }

    fun recordException(throwable: Throwable) {
        Log.e(TAG, throwable.toString(), throwable)
    }

    fun reportException(throwable: Throwable) {
        Log.e(TAG, throwable.toString(), throwable)
    }
}
