/*
 * Callable wrapper that hands the given scope to the view model's error observation.
 */
package app.actions2

import kotlinx.coroutines.CoroutineScope

class ObserveErrorsAction(
    private val viewModel: MediaLibraryViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.observeErrors(scope)
    }
}
