/*
 * Starts a cache search only when the items state is not already loading.
 */
package app.actions2

import feeditems.Loading

class EnsureConnectedAction(private val presenter: MediaLibraryViewModel) {
    suspend fun run() {
        if (presenter.itemsState.current() !is Loading) {
            presenter.searchCache()
        }
    }
}
