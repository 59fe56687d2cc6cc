/*
 * Reads the notifications screen's content from shared config and publishes its title, ad
 * visibility and rows to the view model's states. It then logs a screen-open analytics event when
 * logging is enabled and stores the time the screen was viewed. LoadNotificationsCoroutine wraps
 * this as a block that can be launched on the view model's scope.
 */
package app.notifications

import app.analytics.NetworkAnalyticsLogger
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import notificationitems.NotificationItem

suspend fun loadNotifications(viewModel: NotificationsViewModel) {
    val repository1 = viewModel.repository

    // When there is no info, the title is empty, ads stay hidden and the list is empty.
    val cacheClearInfo = repository1.sharedConfig.fetchNotificationsInfo()
    viewModel.titleState.setValue(cacheClearInfo?.title ?: "")
    val shouldShowAds = cacheClearInfo?.adsVisible ?: false
    viewModel.adsVisibleState.setValue(shouldShowAds)
    val nullableList = cacheClearInfo?.notifications
    val list: List<NotificationItem> = when {
        nullableList != null -> {
            // Each part of a row is shown only when its value is non-null. The button needs both
            // its title and its url.
            List(nullableList.size) { index: Int ->
                NotificationItem(nullableList[index].iconUrl, nullableList[index].iconUrl != null, nullableList[index].title, nullableList[index].title != null, nullableList[index].comment,
                    nullableList[index].comment != null, nullableList[index].buttonTitle, nullableList[index].buttonUrl, nullableList[index].buttonTitle != null && nullableList[index].buttonUrl != null)
            }
        }
        else -> listOf<NotificationItem>()
    }
    viewModel.notificationsState.setValue( (list) )

    if (NetworkAnalyticsLogger.loggingEnabled) {
        NetworkAnalyticsLogger.firebaseAnalytics.logEvent("open_notification_screen", null)
    }

    // Stored after the states are set, in milliseconds since the epoch.
    val now = System.currentTimeMillis()
    repository1.dataHelper.store.putLong( (now), "KEY_LAST_VIEWED_NOTIFICATION_MILLIS" )
}

/** The loading as the view model starts it: a block on the view model's scope. */
class LoadNotificationsCoroutine(
    private val viewModel: NotificationsViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadNotifications(viewModel)
}
