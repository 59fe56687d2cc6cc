/*
 * Sends network request outcomes and screen views to Firebase Analytics. The object takes its
 * FirebaseAnalytics instance from AnalyticsHolder once, on first use. Each method fills a Bundle
 * and passes it to logEvent under a fixed event name. Only the two response methods check
 * loggingEnabled.
 */
package app.analytics

import analytics.AnalyticsHolder
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import app.result.ErrorType

object NetworkAnalyticsLogger : AnalyticsLogger {
    val firebaseAnalytics: FirebaseAnalytics = AnalyticsHolder.getFirebaseAnalytics()
    /**
     * Both response methods return without logging when this is false.
     */
    val loggingEnabled = true

    // The link check reports its own event under these names.
    val isEnabled get() = loggingEnabled
    val tracker get() = firebaseAnalytics

    /** A screen the user opened. */
    fun logScreen(screen: androidx.fragment.app.Fragment) =
        firebaseAnalytics.logEvent("screen_view", Bundle().apply { putString("screen_name", screen.javaClass.simpleName) })

    fun logSuccessResponse(
        requestName: String,
        url: String,
        authorized: Boolean,
        statusCode: Int?,
        statusMessage: String?,
    ) {
        if (!loggingEnabled)
            return
        val bundle = Bundle().apply {
            putString("request_name", requestName)
            putString("url", url)
            // Authorization goes in as the string "true" or "false", not as a boolean value.
            putString("authorized", authorized.toString())
            // A null code or message is left out of the bundle, not stored as null, and a present
            // code is widened to Long.
            statusCode?.let { putLong("status_code", it.toLong()) }
            statusMessage?.let { putString("status_message", it) }
        }
        firebaseAnalytics.logEvent("success_response", bundle)
    }

    fun logFailureResponse(
        requestName: String,
        url: String,
        errorType: ErrorType,
        authorized: Boolean,
        statusCode: Int?,
        statusMessage: String?,
    ) {
        if (!loggingEnabled)
            return
        val bundle = Bundle().apply {
            putString("request_name", requestName)
            putString("url", url)
            // The enum constant's name is the one parameter that failure events carry and success
            // events lack.
            putString("error_type", errorType.name)
            putString("authorized", authorized.toString())
            statusCode?.let { putLong("status_code", it.toLong()) }
            statusMessage?.let { putString("status_message", it) }
        }
        firebaseAnalytics.logEvent("failure_response", bundle)
    }
}
