/*
 * Forces a promo reload, switching to the main dispatcher before calling loadPromo.
 */
package app.main

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RefreshTaskRunner(private val owner: PromoViewModel) {
    suspend fun run() {
        withContext(Dispatchers.Main) {
            owner.loadPromo(force = true)
        }
    }
}
