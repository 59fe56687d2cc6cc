/*
 * Posts the tapped link to openLinkEvent, which the fragment turns into a view intent. It then
 * logs a notification_action event with the link when logging is enabled.
 */
package app.notifications

import androidx.core.os.bundleOf
import app.analytics.NetworkAnalyticsLogger

suspend fun openLink(viewModel: NotificationsViewModel, link: String) {
    viewModel.openLinkEvent.post(link)
    if (NetworkAnalyticsLogger.loggingEnabled) {
        val bundle = bundleOf( "open_link" to link )
        NetworkAnalyticsLogger.firebaseAnalytics.logEvent("notification_action", (bundle))
    }
}
