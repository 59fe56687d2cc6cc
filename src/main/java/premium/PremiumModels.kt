package premium

import billing2.BillingErrorType

/** A subscription option: the product and, for a subscription, its base plan. */
data class ProductIdWithPlanId(val productId: String, val planId: String?)

enum class SubscriptionPeriod {
    MONTHLY,
    YEARLY,
}

/** A billing failure as the premium screen reports it. */
data class BillingEvent(val type: BillingErrorType, val code: Int)
