package app.pricing

/** The badge of the premium screen: which offer the region and the purchases leave. */
enum class SubscriptionState {
    MONTHLY_SUBSCRIPTION,
    MONTHLY_SUBSCRIPTION_CANCELLED,
    LIFETIME_PREMIUM_WITH_ACTIVE_SUBSCRIPTION,
}
