/*
 * Maps a purchase update onto the fragment's view model. Lifetime products switch the shown
 * subscription state by the update's active flag, and sale products hide the sale offer and mark
 * it bought.
 */
package premium

import products.ProductCatalog
import billing2.PurchaseUpdate

class PurchaseUpdateHandler(
    private val fragment: PremiumFragment
) {

    operator fun invoke(purchase: PurchaseUpdate) {

        val viewModel = fragment.viewModel

        for (product in purchase.products) {

            // Lifetime is checked first, so a product in both groups only takes that branch;
            // products in neither group are ignored.
            when {

                ProductCatalog.isLifetimeProduct(product) -> {

                    if (purchase.isActive) {
                        viewModel.showActiveSubscription()
                    } else {
                        viewModel.showCancelledSubscription()
                    }

                }

                product.id in ProductCatalog.saleProductIds -> {

                    viewModel.saleOfferVisible.set(false)
                    viewModel.salePurchased.set(true)

                }
            }

        }

    }

}
