package app.holder2

import analytics.Analytics
import app.context.appContext
import app.settings.DataHelper
import billing2.BillingProduct
import java.io.File

/**
 * The purchase bookkeeping of the billing manager (kind 1 of PostStore.kt, which stays out of the
 * build): every product it sells is premium, and premium keeps no ad caches.
 */
class PostStore(val settings: DataHelper) {

    fun trackPurchases(products: List<BillingProduct>) {
        for (product in products) {
            settings.preferences.put(true, "KEY_PREMIUM_BOUGHT_EARLIER")
            val context = appContext()
            context.cacheDir.deleteRecursively()
            File(context.applicationInfo.dataDir, "app_pccache").deleteRecursively()
            File(context.filesDir, "al").deleteRecursively()
            // Purchases are counted once the welcome screen is done with.
            if (!settings.preferences.getBoolean("KEY_WELCOME_SCREEN_ENABLED", true) && Analytics.enabled) {
                val triedForFree = settings.preferences.getBoolean("KEY_TRIED_PREMIUM_FOR_FREE_BEFORE", false)
                val event = if (triedForFree) "buy_product_after_free_trial_premium" else "buy_product"
                Analytics.tracker.logEvent(event, androidx.datastore.preferences.protobuf.M_2.g("item_id", product.id))
            }
        }
    }
}
