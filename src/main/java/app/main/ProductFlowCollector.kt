/*
 * Starts collecting the billing repository's product flow in the given scope and hands each
 * emitted list to ProductListCollector; launchIn returns at once, so invoke does not wait for
 * products.
 */
package app.main

import billing.BillingRepositoryImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ProductFlowCollector(
    private val owner: MainFragment
) : suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(scope: CoroutineScope) {
        val billingRepository = owner.billingRepository.value
        val products = (billingRepository as BillingRepositoryImpl).products
        products.onEach(ProductListCollector(owner)).launchIn(scope)
    }
}
