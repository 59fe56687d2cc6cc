/*
 * Launches loadSubscriptions on the view model scope for the given SkuDetails.
 */
package premium

import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.launch

fun PremiumViewModel.loadProducts(products: List<SkuDetails>) = viewModelScope.launch {
    loadSubscriptions(products)
}
