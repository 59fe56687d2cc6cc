/*
 * Starts the overview: logs an analytics event if enabled, sets isOffline if either access check
 * is true, and publishes it to resultState and its negation to onlineState. Only when isOffline
 * holds does it launch the state and error observers, load the profile and check the load state.
 */
package app.actions2

import analytics.Analytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ObserveOverviewAction(
    private val viewModel: MediaLibraryViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (Analytics.isEnabled) {
            Analytics.tracker.logEvent("open_overview_screen", null)
        }

        val isOffline = viewModel.accessChecker.o() || viewModel.accessChecker.t()

        viewModel.resultState.value = isOffline
        viewModel.onlineState.value = !isOffline

        // Loading starts only when the check above succeeded
        if (!isOffline) {
            return
        }
        scope.launch { ObserveStateAction(viewModel)(this) }
        scope.launch { ObserveErrorsAction(viewModel)(this) }
        viewModel.loadProfile(scope)
        viewModel.checkLoadState()
    }
}
