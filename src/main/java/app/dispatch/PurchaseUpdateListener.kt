package app.dispatch

import app.util4.isSuccess
import billing.BillingManager
import billing.PurchaseErrorEmitter
import billing.PurchaseListProcessor
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The billing client's purchase listener: new purchases go to the manager, a failed purchase flow
 * becomes a purchase error. Its own scope lets an acknowledge finish after the screen is gone.
 */
class PurchaseUpdateListener(private val manager: BillingManager) : PurchasesUpdatedListener {

    private val scope = MainScope()

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        scope.launch {
            if (result.isSuccess) {
                PurchaseListProcessor(purchases.orEmpty(), manager).run()
            } else {
                PurchaseErrorEmitter(manager, result).run()
            }
        }
    }
}
