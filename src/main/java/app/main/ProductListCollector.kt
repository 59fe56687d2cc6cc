/*
 * Forwards each product list to the main view model by launching ProductsLoadedBlock in its
 * viewModelScope, without waiting for it to finish.
 */
package app.main

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ProductListCollector(
    private val owner: MainFragment
) : suspend (List<*>) -> Unit
{
    override suspend fun invoke(products: List<*>) {
        val viewModel = owner.viewModel
        viewModel.viewModelScope.launch(block = ProductsLoadedBlock(viewModel, products))
    }
}
