package billing2

/** How a product is settled after purchase: consumed, acknowledged once, or a subscription. */
enum class ProductType {
    CONSUMED,
    ACKNOWLEDGED,
    SUBSCRIPTION,
}
