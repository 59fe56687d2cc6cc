/*
 * Handles connection callbacks for the billing client and drives BillingServiceImpl. A successful
 * setup marks it connected, loads product details, then restores purchases. A failed setup or a
 * disconnect clears isConnected.
 */
package com.vellator.instasave.core.utils.billing.library

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import billing.isSuccessful
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.launch
import model.BillingEvent

internal class BillingStateListener(
    private val lifecycleOwner: LifecycleOwner,
    private val impl: BillingServiceImpl,
) : BillingClientStateListener {

    override fun onBillingServiceDisconnected() {
        impl.isConnected = false
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        lifecycleOwner.lifecycleScope.launch {
            when {
                !billingResult.isSuccessful -> {
                    impl.isConnected = false
                    impl.events.emit(
                        BillingEvent(BillingEvent.Type.ClientNotReady, billingResult.responseCode)
                    )
                }

                else -> {
                    impl.isConnected = true
                    // Details must load first, because updateProductsInfo emits nothing until
                    // isProductsLoaded is true.
                    impl.queryAllProductDetails()
                    impl.updatePurchasedProducts()
                }
            }
        }
    }
}
