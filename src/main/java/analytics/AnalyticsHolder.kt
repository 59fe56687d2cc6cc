/*
 * Lazily creates one FirebaseAnalytics instance for the process and exposes it under several
 * accessor names. Every accessor and log() goes through getAnalytics, so whichever is called first
 * triggers creation.
 */
package analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import core.AppInstance

object AnalyticsHolder {
    private val lock = Any()

    @Volatile
    private var analytics: FirebaseAnalytics? = null

    fun getAnalytics(): FirebaseAnalytics {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check inside the lock stops two racing first calls from both creating an
        // instance. verifyState runs before creation.
        return analytics ?: synchronized(lock) {
            analytics ?: run {
                val app = AppInstance.getInstance()
                app.verifyState()
                FirebaseAnalytics.getInstance(app.applicationContext).also { analytics = it }
            }
        }
    }

    // Callers reach the instance and the analytics switch under these names (Analytics,
    // DownloadAnalytics).
    fun getFirebaseAnalytics(): FirebaseAnalytics = getAnalytics()

    val tracker: FirebaseAnalytics get() = getAnalytics()
    val logger: FirebaseAnalytics get() = getAnalytics()
    val events: AnalyticsHolder get() = this

    const val isEnabled = true
    const val enabled = isEnabled

    /**
     * Takes params before name, the reverse of logEvent's order.
     */
    fun log(params: Bundle, name: String) = getAnalytics().logEvent(name, params)
}
