package app.pricing

/** What the premium screen sells at a time: the monthly subscription or lifetime premium. */
enum class SubscriptionType {
    MONTHLY,
    LIFETIME;

    companion object {
        // The view model's names for the two.
        val MONTHLY_SUBSCRIPTION = MONTHLY
        val ONE_TIME_PAYMENT = LIFETIME
    }
}
