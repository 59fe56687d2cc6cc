package app.posts

/** The lifetime sale's banner: the discount in percent and when its timer ends. */
data class LifetimeSaleEvent(val prevPriceWith: Int, val finishTimeMillis: Long)
