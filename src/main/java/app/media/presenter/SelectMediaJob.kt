package app.media.presenter

import app.media.page.MediaPage
import app.media.state.SelectionState

/**
 * Sets the selection flag of the page at [targetIndex] and then calls
 * [MediaPresenter.loadPageCount], all while holding the view model's mutex.
 */
class SelectMediaJob(
    private val outerViewModel: MediaPresenter,
    private val targetIndex: Int,
    private val isSelected: Boolean
) {

    suspend fun run() {
        val vm = outerViewModel
        // Locking before try ensures only a held mutex is unlocked.
        vm.mutex.lock()
        try {
            // Throws unless pageState holds a SelectionState. An out-of-range index also throws,
            // but finally still releases the mutex.
            val load = vm.pageState.value as SelectionState
            (load.pages.get(targetIndex) as MediaPage).isSelected = isSelected
            vm.loadPageCount()
        } finally {
            vm.mutex.unlock()
        }
    }
}
