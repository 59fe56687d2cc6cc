/*
 * Asks the view model to reload, passing true as its only argument.
 */
package app.actions2

class ReloadAction(private val presenter: MediaLibraryViewModel) {
    suspend fun run() {
        presenter.reload(true)
    }
}
