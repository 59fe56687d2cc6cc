package premium

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun PremiumViewModel.updateSaleTimer() = viewModelScope.launch {
    // запоминаем время окончания скидки и сбрасываем её таймер
    val finishMillis = System.currentTimeMillis()
    // The sale finish is stamped with the current time and the timer end is reset to 0.
    // Subscriptions reload only if they are already set.
    usecases.repository.preferences.put(finishMillis, "KEY_LIFETIME_PREMIUM_SALE_FINISH_MILLIS")
    usecases.repository.preferences.put(0L, "KEY_LIFETIME_PREMIUM_SALE_TIMER_END_MILLIS")
    // заново загружаем список подписок
    subscriptions?.let { loadSubscriptions(it) }
}
