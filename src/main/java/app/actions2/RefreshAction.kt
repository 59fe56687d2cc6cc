/*
 * Asks the view model to refresh, passing true as its only argument.
 */
package app.actions2

class RefreshAction(private val presenter: MediaLibraryViewModel) {
    suspend fun run() {
        presenter.refresh(true)
    }
}
