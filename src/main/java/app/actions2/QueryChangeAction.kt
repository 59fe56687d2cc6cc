/*
 * Callable wrapper that applies a new query to the view model, passing true.
 */
package app.actions2

class QueryChangeAction(
    private val viewModel: MediaLibraryViewModel
) {
    suspend operator fun invoke(query: String) {
        viewModel.applyQuery(query, true)
    }
}
