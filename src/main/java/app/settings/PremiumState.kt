package app.settings

/** A bought product or a running subscription; the free trial is not one. */
fun DataHelper.hasActivePurchase() = isPremium() && !isPremiumForFree()

/** Premium by a purchase or by the free trial. */
fun DataHelper.isPremiumActive() = isPremium()
