package app.util

import android.util.Log

/** Reports an error the app can go on without. */
object ErrorReporter {
    fun report(error: Any?) {
        Log.e("ErrorReporter", error.toString())
    }
}
