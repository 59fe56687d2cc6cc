package app.bidding

import android.app.Application
import android.content.Context
import app.share2.AppHolder

/**
 * Singleton class to initialize the Chartboost SDK and store the Application instance reference.
 */
object SdkInitializer {
    private val holder = AppHolder(1)

    /**
     * Initialize the Chartboost SDK.
     * @param context The Android context. The underlying application instance will be extracted.
     */
    fun initialize(context: Context) {
        // The safe cast gives null when the application context is not an Application; the holder
        // then stays unchanged and the error is logged.
        val application = context.applicationContext as? Application
        if (application != null) {
            holder.app = application
        } else {
            Logger2.error("Failed to initialize Chartboost SDK. Application is null.", null)
        }
    }

    /**
     * @return Whether the SDK sucessfully initialized and a reference to the Application object is set.
     */
    fun isInitialized(): Boolean {
        // True only once an Application has been stored.
        return holder.app != null
    }
}
