/*
 * Stores the chosen subscription type and derives a display status from it and the stored token.
 * Monthly gives the cancelled status only when the repository reports the token cancelled.
 * Lifetime gives the with-active-subscription status only for a token that is not cancelled. A
 * missing token gives the plain status of either type. SubscriptionTypeCoroutine wraps the same
 * launch as a suspend lambda that waits for it.
 */
package premium

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import subscription.SubscriptionStatus.LIFETIME_PREMIUM
import subscription.SubscriptionStatus.LIFETIME_PREMIUM_WITH_ACTIVE_SUBSCRIPTION
import subscription.SubscriptionStatus.MONTHLY_SUBSCRIPTION
import subscription.SubscriptionStatus.MONTHLY_SUBSCRIPTION_CANCELLED
import app.pricing.SubscriptionType
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Сохраняет выбранный тип подписки и обновляет её статус по токену
 */
fun PremiumViewModel.checkSubscriptionType(subscriptionType: SubscriptionType) = viewModelScope.launch {

    // Qualified with the receiver because the parameter shadows the view model's subscriptionType
    // state.
    this@checkSubscriptionType.subscriptionType.update(subscriptionType)

    // получаем токен подписки
    val token = usecases.repository.getSubscriptionToken()

    when (subscriptionType) {
        SubscriptionType.MONTHLY -> {
            if (token == null) subscriptionStatus.update(MONTHLY_SUBSCRIPTION)
            else {
                val isCancelled = usecases.repository.isSubscriptionCancelled(token)

                if (isCancelled) subscriptionStatus.update(MONTHLY_SUBSCRIPTION_CANCELLED)
                else subscriptionStatus.update(MONTHLY_SUBSCRIPTION)
            }
        }
        SubscriptionType.LIFETIME -> {

            if (token == null) subscriptionStatus.update(LIFETIME_PREMIUM)
            else {
                // For example, an uncancelled token gives
                // LIFETIME_PREMIUM_WITH_ACTIVE_SUBSCRIPTION, and a cancelled one falls back to
                // LIFETIME_PREMIUM.
                val isActive = !usecases.repository.isSubscriptionCancelled(token)

                if (isActive) subscriptionStatus.update(LIFETIME_PREMIUM_WITH_ACTIVE_SUBSCRIPTION)
                else subscriptionStatus.update(LIFETIME_PREMIUM)
            }
        }
    }
}

/** The same as a coroutine body, for the subscription-type radio group's listener. */
class SubscriptionTypeCoroutine(
    private val viewModel: PremiumViewModel,
    private val subscriptionType: SubscriptionType,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // join suspends until the launched job completes, so the caller resumes only after the
        // status is updated; the completion argument is never read.
        viewModel.checkSubscriptionType(subscriptionType).join()
    }
}
