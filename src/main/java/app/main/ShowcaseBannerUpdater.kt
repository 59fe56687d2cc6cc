/*
 * Walks the billing products and turns premium-for-free off for each one that matches the catalog;
 * an empty list changes nothing.
 */
package app.main

import billing2.BillingProduct
import billing2.ProductCatalog

internal class ShowcaseBannerUpdater(
    private val items: ArrayList<BillingProduct>,
    private val owner: PromoViewModel,
) {
    suspend fun run() {
        items.forEach { item ->
            if (ProductCatalog.ids.contains(item.id)) {
                // An id listed in ProductCatalog.ids also clears the result channel.
                owner.resultChannel.clear()
                owner.settingsRepository.setPremiumForFreeEnabled(false)
            } else {
                // Other products of the catalog type also reset both the sale and premium-for-free
                // states.
                if (ProductCatalog.isProductOfType(item)) {
                    owner.premiumForFreeState.value = false
                    owner.premiumSaleState.value = false
                    owner.settingsRepository.setPremiumForFreeEnabled(false)
                }
            }
        }
    }
}
