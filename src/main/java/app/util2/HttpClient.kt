package app.util2

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import billing.BillingConnectionHandler
import billing.BillingManager
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.launch

/**
 * The billing client's connection listener (kind 1): the result is handled in the owner's scope.
 */
class HttpClient(
    private val kind: Int,
    private val owner: LifecycleOwner,
    private val manager: BillingManager,
) : BillingClientStateListener {

    override fun onBillingSetupFinished(result: BillingResult) {
        owner.lifecycleScope.launch { BillingConnectionHandler(manager, result).run() }
    }

    override fun onBillingServiceDisconnected() {
        manager.isConnected = false
    }
}
