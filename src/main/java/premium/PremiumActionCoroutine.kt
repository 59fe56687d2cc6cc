/*
 * Reads the selected subscription type and emits one event: monthly sends the premium flags to
 * offerList, while lifetime sends the lifetime product id unless a stored token is still
 * uncancelled.
 */
package premium

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.pricing.SubscriptionType

fun PremiumViewModel.loadSubscriptionState() = viewModelScope.launch {

    when (subscriptionType.flow.value) {
        SubscriptionType.MONTHLY -> offerList.emit(loadPremiumFlags())
        SubscriptionType.LIFETIME -> {

            val token = usecases.repository.getSubscriptionToken()

            when {
                token == null -> offerList.emit(getLifetimeProductId())
                !usecases.repository.isSubscriptionCancelled(token) -> stateList.emit(token)
                else -> offerList.emit(getLifetimeProductId())
            }
        }
        // With no type chosen yet, no event is emitted.
        null -> return@launch
    }
}
