package app.main

import app.analytics.NetworkAnalyticsLogger

class FreeTrialActivator(private val owner: PromoViewModel) {
    suspend fun activate() {
        val repository = owner.settingsRepository
        repository.dataHelper.preferences.put<Boolean>(
            value = true,
            key = "KEY_TRIED_PREMIUM_FOR_FREE_BEFORE",
        )
        repository.setPremiumForFreeEnabled(true)
        // The finish time is 3 * 60 * 60 * 1000 = 10,800,000 ms after this start time.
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

        // The in-memory states change only after both preferences and the premium flag are
        // written.
        owner.freeTrialState.set(false)
        owner.premiumState.set(true)
    }
}
