/*
 * Reads the app's manifest meta-data, or starts from an empty Bundle, and reports whether the
 * sessions flag is set.
 */
package analytics

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle

class SessionConfig {
    private val metadata: Bundle

    constructor() {
        this.metadata = Bundle()
    }

    constructor(context: Context) {
        // metaData is null when the manifest declares none, so an empty Bundle stands in for it.
        this.metadata = context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData
            ?: Bundle()
    }

    fun getSessionsEnabled(): Boolean? {
        // containsKey keeps an absent flag (null) apart from an explicit false.
        return if (metadata.containsKey("firebase_sessions_enabled"))
            metadata.getBoolean("firebase_sessions_enabled")
        else
            null
    }

    fun putMetadata(key: String, value: String) {
        metadata.putString(key, value)
    }
}
