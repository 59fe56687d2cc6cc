package com.appodeal.ads

import android.app.Activity
import com.appodeal.ads.initializing.ApdInitializationCallback
import com.appodeal.ads.utils.Log

/**
 * Stand-in for the ad SDK, which no package registry serves: it has only the calls the app makes.
 * It loads and shows no ad. Initialising finishes at once with no errors, and show() answers
 * false, as the SDK does when it has nothing to show.
 */
object Appodeal {

    var logLevel: Log.LogLevel? = null
        private set

    fun setLogLevel(level: Log.LogLevel) {
        logLevel = level
    }

    fun initialize(activity: Activity, appKey: String, adTypes: Int, callback: ApdInitializationCallback) {
        callback.onInitializationFinished(emptyList())
    }

    fun show(activity: Activity, adTypes: Int): Boolean = false
}
