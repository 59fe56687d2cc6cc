/*
 * Takes the first matching branch: with filterActive it refreshes search results, else with
 * searchLoadingState it calls scopeSavePrompt(false), else it passes refreshEvent to e_2.g.
 */
package app.actions2

import kotlinx.coroutines.CoroutineScope

class RefreshOnStartAction(
    private val viewModel: MediaLibraryViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (viewModel.filterActive) {
            viewModel.refreshSearchResults(false)
        } else if (viewModel.searchLoadingState) {
            viewModel.scopeSavePrompt(false)
        } else {
            com.bumptech.glide.e_2.g(viewModel.refreshEvent)
        }
    }
}
