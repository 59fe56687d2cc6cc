package products

import billing2.BillingProduct

/** Which bought products make premium by themselves, and which are the lifetime sale price. */
object ProductCatalog {

    private val config get() = billing2.ProductCatalog.sharedConfig.remoteConfig

    val saleProductIds get() = listOf(config.getString("LIFETIME_PREMIUM_ID"))

    // The full-price lifetime premium and the subscription; the sale price counts as the sale.
    fun isLifetimeProduct(product: BillingProduct) = product.id !in saleProductIds
}
