/*
 * Reports a failed purchase by emitting a PURCHASE_ERROR BillingError, carrying the result's
 * response code, on the manager's errorEvents.
 */
package billing

import billing2.BillingError
import billing2.BillingErrorType
import com.android.billingclient.api.BillingResult

class PurchaseErrorEmitter(
    private val manager: BillingManager,
    private val result: BillingResult
) {

    suspend fun run() {
        manager.errorEvents.emit(
            BillingError(
                BillingErrorType.PURCHASE_ERROR,
                result.responseCode
            )
        )
    }
}
