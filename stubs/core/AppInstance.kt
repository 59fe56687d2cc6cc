package core

import android.content.Context
import com.vellator.instasave.main.App

/**
 * Stand-in for the analytics service's app object (see FirebaseAnalytics in stubs/): it stands
 * for this application, which is created once and never torn down.
 */
class AppInstance private constructor(val applicationContext: Context) {

    // Nothing deletes this app object, so its state always holds.
    fun verifyState() {}

    companion object {
        @JvmStatic
        fun getInstance() = AppInstance(App.context)
    }
}
