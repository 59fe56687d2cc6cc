/*
 * Passes each purchase to the manager's handlePurchase one at a time, in list order.
 */
package billing

import com.android.billingclient.api.Purchase

class PurchaseListProcessor(
    private val purchases: List<Purchase>,
    private val processor: BillingManager
) {

    suspend fun run() {
        for (purchase in purchases) {
            processor.handlePurchase(purchase)
        }
    }
}
