/*
 * Exposes the isSuccess extension as a static method for Java callers.
 */
package util

import app.util4.isSuccess
import com.android.billingclient.api.BillingResult

object BillingUtils {
    @JvmStatic
    fun isSuccess(result: BillingResult) = result.isSuccess
}
