/*
 * Builds a lifetime-sale event from two cached plan ids and sends it through the result channel,
 * then refreshes the sale and premium-for-free states. A missing plan, a zero price or a result
 * already in the Show state stops it before anything changes.
 */
package app.main

import app.livedata.Show
import app.posts.LifetimeSaleEvent
import billing2.ProductInfo
import kotlin.math.round

internal class LifetimePremiumSaleLoader(
    private val owner: PromoViewModel,
    private val plans: List<ProductInfo>,
) {
    suspend fun run() {
        with(owner) {
            // Returning here keeps a second event from being sent while one is showing.
            if (resultChannel.events.liveData.value is Show) return
            if (!isBannerAllowed()) return
            val lifetimePremiumId = settingsRepository.cache.stringOf(key = "LIFETIME_PREMIUM_ID")
            val originalPriceId = settingsRepository.cache.stringOf(key = "LIFETIME_PREMIUM_STRIKETHROUGH_ID")

            // The plan lists are matched by id; an id that no plan has ends the run.
            val lifetimePremium = plans.firstOrNull { it.id == lifetimePremiumId } ?: return
            val originalPrice = plans.firstOrNull { it.id == originalPriceId } ?: return
            val originalPriceMicros = lifetimePremium.priceAmountMicros
            val discountPriceMicros = originalPrice.priceAmountMicros
            if (originalPriceMicros == 0L || discountPriceMicros == 0L) return

            val multiplier = 100.0f
            // Percent is 100 minus the lifetime price as a share of the strikethrough price; for
            // example, 30,000,000 over 60,000,000 micros gives 100 - 50 = 50.
            val percent =
                multiplier - round(multiplier * originalPriceMicros / discountPriceMicros)
            // It reads 0 when no timer end is stored or PremiumSaleTimerSaver has reset it.
            val finishTimeMillis =
                settingsRepository.dataHelper.preferences.sharedPreferences.getLong(
                    "KEY_LIFETIME_PREMIUM_SALE_TIMER_END_MILLIS",
                    0L
                )
            val event = LifetimeSaleEvent(
                prevPriceWith = percent.toInt(),
                finishTimeMillis = finishTimeMillis
            )
            resultChannel.send(event = event)

            // The states update only after the event is sent.
            premiumSaleState.value = loadSaleDeadline()
            val isPremiumForFree = settingsRepository.dataHelper.preferences.getBoolean(
                key = "KEY_PREMIUM_FOR_FREE_ENABLED",
                default = false,
            )
            premiumForFreeState.value = isPremiumForFree
        }
    }
}
