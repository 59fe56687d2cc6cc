/*
 * Ties the billing client's connection to a lifecycle: creation starts the connection with an
 * HttpClient built from the owner and manager, and destruction ends it.
 */
package billing

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.util2.HttpClient

class BillingLifecycleObserver(private val manager: BillingManager) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        val client = manager.billingClient
        client.startConnection(HttpClient(1, owner, manager))
    }

    override fun onDestroy(owner: LifecycleOwner) {
        manager.billingClient.endConnection()
    }
}
