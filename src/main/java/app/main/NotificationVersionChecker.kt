/*
 * Passes notificationsState to e_2.g, then raises the stored notification version if the current
 * one is newer, and finally clears the loading flag.
 */
package app.main

internal class NotificationVersionChecker(private val owner: PromoViewModel) {
    suspend fun run() {
        com.bumptech.glide.e_2.g(owner.notificationsState)
        // A missing notificationsInfo counts as version 0, which never replaces a stored value.
        val version = owner.notificationsInfo?.version ?: 0
        owner.settingsRepository.dataHelper.preferences.apply {
            if (version > sharedPreferences.getInt("KEY_LAST_NOTIFICATION_VERSION", 0)) {
                put(
                    value = version,
                    key = "KEY_LAST_NOTIFICATION_VERSION"
                )
            }
        }
        owner.notificationsLoading.value = false
    }
}
