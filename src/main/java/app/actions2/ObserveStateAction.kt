/*
 * Callable wrapper that passes the scope to the view model's delayed-load scheduling.
 */
package app.actions2

import kotlinx.coroutines.CoroutineScope

class ObserveStateAction(
    private val viewModel: MediaLibraryViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.scheduleDelayedLoad(scope)
    }
}
