package util

import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager

/** Sets WorkManager up on demand: the app has no startup provider that would do it. */
object WorkInitializer {

    fun initWorkManager(context: Context) {
        // The share screen calls this again in the same process; WorkManager takes one set-up only.
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(context, Configuration.Builder().build())
        }
    }
}
