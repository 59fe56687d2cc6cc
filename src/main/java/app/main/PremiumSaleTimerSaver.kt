/*
 * Clears the result channel, stores the current time as the sale finish time, and resets the timer
 * end to 0, which LifetimePremiumSaleLoader then reads.
 */
package app.main

internal class PremiumSaleTimerSaver(private val owner: PromoViewModel) {
    suspend fun run() {
        owner.resultChannel.clear()
        owner.settingsRepository.apply {
            dataHelper.preferences.put(
                value = getCurrentTime(),
                key = "KEY_LIFETIME_PREMIUM_SALE_FINISH_MILLIS"
            )
            dataHelper.preferences.put(
                value = 0L,
                key = "KEY_LIFETIME_PREMIUM_SALE_TIMER_END_MILLIS"
            )
        }
    }
}
