package di

import app.remoteconfig.SharedConfig
import app.settings.DataHelper

/** What the premium screen's view model is built with. */
class PremiumDependencies(val sharedConfig: SharedConfig, val dataHelper: DataHelper) {

    val repository = PremiumRepository(this)
}

/** The purchase state the premium screen asks about, from the flags billing stores. */
class PremiumRepository(private val services: PremiumDependencies) {

    val preferences get() = services.dataHelper.preferences

    // The bought subscription, by its product id: the store's subscription page opens with it.
    fun getSubscriptionToken(): String? =
        services.sharedConfig.remoteConfig.getString("MONTHLY_SUBSCRIPTION_ID")
            .takeIf { preferences.getBoolean("KEY_PRODUCT_PURCHASED_$it", false) }

    fun isSubscriptionCancelled(token: String) = services.dataHelper.isSubscriptionCancelled(token)

    // Payments from this region don't go through.
    fun isPaymentProblem() = services.dataHelper.isRussianCountry(services.dataHelper.getCountryCode())
}
