package billing2

/**
 * Pairs a product's display price and micros amount with its purchase and cancellation flags.
 */
data class ProductInfo(
    val id: String,
    val type: ConstraintListener,
    val price: String,
    val priceAmountMicros: Long,
    val isPurchased: Boolean,
    val isCanceled: Boolean,
)
