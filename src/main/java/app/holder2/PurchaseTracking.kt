package app.holder2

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
        if (products.isEmpty()) return
        settings.preferences.put(true, "KEY_PREMIUM_BOUGHT_EARLIER")
        val context = appContext()
        context.cacheDir.deleteRecursively()
        File(context.applicationInfo.dataDir, "app_pccache").deleteRecursively()
        File(context.filesDir, "al").deleteRecursively()
    }
}
