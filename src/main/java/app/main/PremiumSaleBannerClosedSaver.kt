/*
 * Clears the result channel and stores the current time as the moment the sale banner was closed.
 */
package app.main

internal class PremiumSaleBannerClosedSaver(private val owner: PromoViewModel) {
    suspend fun run() {
        owner.resultChannel.clear()
        owner.settingsRepository.apply {
            dataHelper.preferences.put(
                value = getCurrentTime(),
                key = "KEY_LIFETIME_PREMIUM_SALE_BANNER_CLOSED_MILLIS"
            )
        }
    }
}
