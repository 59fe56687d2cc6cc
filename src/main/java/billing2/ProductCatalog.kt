package billing2

import app.remoteconfig.SharedConfig

/** The products the premium screen sells, under the ids remote config gives them. */
object ProductCatalog {

    // The app's one remote config, made on first use as AppFactories does.
    val sharedConfig: SharedConfig
        get() = SharedConfig.instance ?: SharedConfig().also { SharedConfig.instance = it }

    val products: List<BillingProduct>
        get() {
            val config = sharedConfig.remoteConfig
            return listOf(
                BillingProduct(config.getString("MONTHLY_SUBSCRIPTION_ID"), ProductType.SUBSCRIPTION),
                BillingProduct(config.getString("LIFETIME_PREMIUM_ID"), ProductType.ACKNOWLEDGED),
                BillingProduct(config.getString("LIFETIME_PREMIUM_STRIKETHROUGH_ID"), ProductType.ACKNOWLEDGED),
            )
        }
}
