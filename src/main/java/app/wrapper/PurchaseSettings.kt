package app.wrapper

import app.settings.DataHelper
import billing2.BillingProduct
import billing2.ProductType

/**
 * The settings role (type 0) of CaptionFilter.kt, which stays out of the build: the billing
 * manager reads and writes the purchase flags through it.
 */
class CaptionFilter(val settings: DataHelper)

val BillingProduct.isSubscription: Boolean
    get() = type == ProductType.SUBSCRIPTION
