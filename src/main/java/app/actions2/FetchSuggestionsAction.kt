/*
 * Makes the view model's pager fetch callable with just a query.
 */
package app.actions2

class FetchSuggestionsAction(
    private val viewModel: MediaLibraryViewModel
) {
    suspend operator fun invoke(query: String) = viewModel.pager.fetch(query)
}
