package app.logging

import android.util.Log

/** Reports errors; with no crash reporter here they go to the log. */
object AppLogger {
    fun report(error: Throwable) {
        Log.e("AppLogger", error.message, error)
    }
}
