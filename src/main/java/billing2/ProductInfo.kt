package billing2

/**
 * Pairs a product's display price and micros amount with its purchase and cancellation flags.
 */
data class ProductInfo(
    val productId: String,
    val productType: ProductType,
    val price: String,
    val priceAmountMicros: Long,
    val isPurchased: Boolean,
    val isCancelled: Boolean,
    // The offer starts at a paid price: there is no free trial to announce.
    val isInIntro: Boolean,
)
