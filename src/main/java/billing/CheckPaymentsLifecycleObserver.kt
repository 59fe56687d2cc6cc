package billing

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.vellator.instasave.mvvm.main.activity.presentation.MainActivity
import kotlinx.coroutines.launch

/**
 * Checks the payments each time its owner resumes: the store's purchases are fetched again, so a
 * payment made or revoked elsewhere shows, and then the listener runs.
 */
class CheckPaymentsLifecycleObserver(private val activity: FragmentActivity) {

    val observer = PaymentsObserver()

    inner class PaymentsObserver : DefaultLifecycleObserver {

        var listener: (() -> Unit)? = null

        override fun onResume(owner: LifecycleOwner) {
            val manager = (activity as MainActivity).billingManager
            owner.lifecycleScope.launch {
                // Without a connection there is nothing to fetch; the connection fetches them.
                if (manager.isConnected) manager.refresh()
                listener?.invoke()
            }
        }
    }
}
