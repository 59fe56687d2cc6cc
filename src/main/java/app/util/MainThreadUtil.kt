/*
 * Provides a handler bound to the main looper and a check that compares the current thread with
 * the main looper's thread.
 */
package app.util

import android.os.Handler
import android.os.Looper

val mainHandler = Handler(Looper.getMainLooper())

inline fun isOnMainThread(): Boolean {
    return Thread.currentThread() == Looper.getMainLooper().thread
}
