/*
 * Applies the result of a billing connection attempt to the shared BillingManager: on success it
 * sets isConnected, then runs onConnected and refresh in that order; otherwise it clears the flag
 * and emits a BILLING_CONNECTION_ERROR carrying the response code.
 */
package billing

import billing2.BillingError
import billing2.BillingErrorType
import com.android.billingclient.api.BillingResult
import utils.BillingUtils

class BillingConnectionHandler(
    private val manager: BillingManager,
    private val billingResult: BillingResult,
) {

    suspend fun run() {
        if (BillingUtils.isSuccessful(billingResult)) {
            manager.isConnected = true
            manager.onConnected()
            manager.refresh()
        } else {
            manager.isConnected = false
            manager.errorEvents.emit(
                BillingError(
                    BillingErrorType.BILLING_CONNECTION_ERROR,
                    billingResult.responseCode
                )
            )
        }
    }
}
