/*
 * Logs the premium screen opening if analytics is enabled and refreshes the payment state. It then
 * either raises pendingAction on a payment problem or clears isReady and sets processing and
 * loading.
 */
package premium

import analytics.Analytics
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Check for payment problems
 */
fun PremiumViewModel.checkPaymentProblems() = viewModelScope.launch {

    // Логируем открытие премиум экрана.
    if (Analytics.isEnabled) {
        Analytics.logger.logEvent("open_premium_screen", null)
    }

    // Обновляем состояние оплаты
    updatePaymentState()

    if (usecases.repository.isPaymentProblem())
        pendingAction.update(true)

    else {
        isReady.update(false)
        processingState.update(true)
        loadingState.update(true)
    }
}
