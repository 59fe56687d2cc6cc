/*
 * Runs the main screen's startup on PromoViewModel in a fixed order: analytics, state restore and
 * settings first, then the observers, each given the caller's scope, and finally the what's-new
 * and rate-app checks.
 */
package app.main

import kotlinx.coroutines.CoroutineScope

class MainStartupCoroutine(
    private val viewModel: PromoViewModel
) {
    suspend fun start(
        scope: CoroutineScope
    ) {
        viewModel.analytics.openMainScreenEvent()
        viewModel.restoreState()
        viewModel.loadSettings()
        viewModel.observeDownloads(scope)
        viewModel.observePremium(scope)
        viewModel.observeTimer(scope)
        viewModel.observeAds(scope)
        viewModel.observeClipboard(scope)
        viewModel.checkWhatsNew()
        viewModel.checkRateApp()
    }
}
