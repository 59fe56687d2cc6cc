/*
 * On opening, logs an analytics event when logging is enabled, then loads the selected agent and
 * the user agent.
 */
package app.auth

import app.analytics.NetworkAnalyticsLogger

suspend fun AuthorizationViewModel.openAuthorizationScreenCoroutine() {
    if (NetworkAnalyticsLogger.loggingEnabled) {
        NetworkAnalyticsLogger.firebaseAnalytics.logEvent("open_authorization_screen", null)
    }
    loadSelectedAgent()
    loadUserAgent()
}
