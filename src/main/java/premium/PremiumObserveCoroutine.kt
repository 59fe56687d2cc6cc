/*
 * Collects the billing manager's product list in the given scope. Each emission is stored on the
 * view model as subscriptions, then reloadTabs is launched in the view model's scope. The cast
 * throws if helperLazy holds something other than BillingManagerImpl.
 */
package premium

import androidx.lifecycle.viewModelScope
import billing.BillingManagerImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

fun PremiumFragment.observeCoroutine(coroutineScope: CoroutineScope) {
    (helperLazy.value as BillingManagerImpl).products.onEach { items ->
        viewModel.run {
            subscriptions = items
            viewModelScope.launch {
                reloadTabs(items)
            }
        }
    }.launchIn(coroutineScope)
}
