/*
 * The same success check as util.BillingUtils, named isSuccessful here.
 */
package utils

import app.util4.isSuccess
import com.android.billingclient.api.BillingResult

object BillingUtils {
    @JvmStatic
    fun isSuccessful(result: BillingResult) = result.isSuccess
}
