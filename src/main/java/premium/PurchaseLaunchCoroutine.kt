/*
 * Starts a purchase flow for one product id from the fragment's activity. It checks that the
 * billing helper is ready and has details for the id. It then builds the flow params and launches
 * the flow. Each failure is reported by emitting a BillingError on the helper's events, and the
 * method then returns.
 */
package premium

import util.BillingUtils
import billing2.BillingError
import billing2.BillingErrorType
import com.android.billingclient.api.BillingFlowParams

class PurchaseLaunchCoroutine(
    private val viewModel: PremiumFragment,
    private val productId: String
) {

    suspend fun run() {

        val manager =
            viewModel.helperLazy.value

        val activity =
            viewModel.requireActivity()

        val eventSender =
            manager.events

        // When the helper is not ready, this emits a connection error and returns without touching
        // the billing client.
        if (!manager.ready) {
            eventSender.emit(
                BillingError(BillingErrorType.BILLING_CONNECTION_ERROR)
            )
            return
        }

        val productDetails =
            manager.productDetailsMap[productId]

        // No details for the id gives a purchase error, because the builder below needs the
        // details.
        if (productDetails == null) {
            eventSender.emit(
                BillingError(BillingErrorType.PURCHASE_ERROR)
            )
            return
        }

        val productParams = BillingFlowParams.ProductDetailsParams
            .newBuilder()
            .setProductDetails(productDetails)

        // Subscription products need an offer token, and this uses the first offer's token. The !!
        // throws if the offer list is null, and first() throws if it is empty.
        if (productDetails.productType == "subs") {

            val offerDetails =
                productDetails.subscriptionOfferDetails!!

            val offerToken =
                offerDetails.first().offerToken

            productParams.setOfferToken(offerToken)
        }

        val billingParams = BillingFlowParams
            .newBuilder()
            .setProductDetailsParamsList(listOf(productParams.build()))
            .build()

        val result =
            manager.billingClient.launchBillingFlow(
                activity,
                billingParams
            )

        // A failed launch is reported with its response code; a successful launch emits nothing
        // here.
        if (!BillingUtils.isSuccess(result)) {
            eventSender.emit(
                BillingError(
                    BillingErrorType.LAUNCH_BILLING_FLOW_ERROR,
                    result.responseCode
                )
            )
        }
    }

}
