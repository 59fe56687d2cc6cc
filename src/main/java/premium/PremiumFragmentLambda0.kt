/*
 * Produces a value chosen by the index fixed at construction. Index 0 gives the host context's
 * billing manager, so that context must implement BillingServiceProvider. Index 1 gives a
 * BillingLifecycleHolder over binding.n. Any other index except 2 gives the fragment itself.
 */
package premium

import androidx.lifecycle.viewModelScope
import com.vellator.instasave.mvvm.main.activity.presentation.callbacks.BillingServiceProvider
import kotlinx.coroutines.launch
import paymentoption.BillingLifecycleHolder

class PremiumFragmentLambda0
(
    private val index: Int,
    private val fragment: PremiumFragment
) : () -> Any? {

    override fun invoke(): Any? {
        return when(index) {
            0 -> {
                (fragment.requireContext() as BillingServiceProvider).billingManager
            }
            1 -> {
                BillingLifecycleHolder(fragment.binding.n)
            }
            2 -> {
                // Index 2 only launches the refresh and yields Unit without waiting for it.
                val viewModel = fragment.viewModel
                viewModel.viewModelScope.launch { viewModel.refreshPurchases() }
                Unit
            }
            else -> fragment
        }

    }
}
