package app.wrapper

import C9.BillingProduct
import io.bidmachine.protobuf.headerbidding.ga.tzdzr

// Premium product IDs.
@JvmField
val PREMIUM_PRODUCT_IDS = listOf(
    "premium",
    "premium2"
)

// Subscription product IDs.
@JvmField
val SUBSCRIPTION_PRODUCT_IDS = listOf(
    "monthly_subscription",
    tzdzr.nMEAytLJJnTf
)

/**
 * Whether this product's ID is one of [SUBSCRIPTION_PRODUCT_IDS].
 */
fun BillingProduct.isSubscription(): Boolean =
    id in SUBSCRIPTION_PRODUCT_IDS
