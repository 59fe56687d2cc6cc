/*
 * Collects the billing helper's purchase updates in the given scope and passes each update to a
 * PurchaseUpdateHandler until the scope is cancelled.
 */
package premium

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ObservePurchasesCoroutine(
    private val viewModel: PremiumFragment
) {

    fun run(scope: CoroutineScope) {

        val manager =
            viewModel.helperLazy.value

        val handler =
            PurchaseUpdateHandler(viewModel)

        manager.purchaseUpdates
            .onEach { purchase -> handler(purchase) }
            .launchIn(scope)

    }

}
