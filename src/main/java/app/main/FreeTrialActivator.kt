/*
 * Starts a free premium trial: it records in preferences that a trial was taken and when it ends,
 * turns on the repository's free-premium flag, logs an analytics event when logging is on, and
 * last clears the owner's free-trial state and sets its premium state.
 */
package app.main

import app.analytics.NetworkAnalyticsLogger
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The offer's "try" button launches it in the view model's scope: the continuation slot is unused. */
class FreeTrialActivator(private val owner: PromoViewModel, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = owner.settingsRepository
        repository.dataHelper.preferences.put<Boolean>(
            value = true,
            key = "KEY_TRIED_PREMIUM_FOR_FREE_BEFORE",
        )
        repository.setPremiumForFreeEnabled(true)
        // The finish time is this start plus 10,800,000 ms, so a start of 1,000 gives 10,801,000.
        val startFrom = repository.getCurrentTime()
        // Free premium lasts three hours
        repository.dataHelper.preferences.put<Long>(
            value = 3 * 60 * 60 * 1000 + startFrom,
            key = "KEY_PREMIUM_FOR_FREE_FINISH_MILLIS",
        )
        if (NetworkAnalyticsLogger.loggingEnabled) {
            NetworkAnalyticsLogger.firebaseAnalytics
                .logEvent("activate_free_trial_premium", null)
        }

        owner.freeTrialState.set(false)
        owner.premiumState.set(true)
    }
}
