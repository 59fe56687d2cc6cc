/*
 * Resets the items state to an expanded empty list, then starts a cache search.
 */
package app.actions2

import feeditems.Expanded

class ReportStateAction(private val presenter: MediaLibraryViewModel) {
    suspend fun run() {
        presenter.itemsState.update(feeditems.Expanded(emptyList()))
        presenter.searchCache()
    }
}
