package analytics

import com.google.firebase.analytics.FirebaseAnalytics
import core.AppInstance

object AnalyticsHolder {
    private val lock = Any()

    @Volatile
    private var analytics: FirebaseAnalytics? = null

    fun getAnalytics(): FirebaseAnalytics {
        // The volatile read skips the lock once set; the second check inside the lock stops two
        // threads each creating an instance.
        return analytics ?: synchronized(lock) {
            analytics ?: run {
                val app = AppInstance.getInstance()
                app.verifyState()
                FirebaseAnalytics.getInstance(app.applicationContext).also { analytics = it }
            }
        }
    }
}
