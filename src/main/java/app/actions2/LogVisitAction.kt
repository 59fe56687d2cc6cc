/*
 * Records a visit in the history repository: marks its id viewed, then its url opened, each on the
 * IO dispatcher, the second only after the first returns.
 */
package app.actions2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.VisitItem

class LogVisitAction(
    private val viewModel: MediaLibraryViewModel,
    private val visit: VisitItem
) {
    suspend operator fun invoke() {
        val repository = viewModel.historyRepository
        withContext(Dispatchers.IO) {
            repository.markViewed(visit.id)
        }
        withContext(Dispatchers.IO) {
            repository.markOpened(visit.url)
        }
    }
}
