package app.mediaviewer

import mediaitems.SelectedMedia

/**
 * Callback that stores SelectedMedia of index and the view model's current index. Mode 0 clears
 * paused, stores it in errorMessageState and sets downloading. Any other mode clears downloading,
 * stores it in selectedIdState and sets paused.
 */
class PageEmitter(
    private val viewModel: DownloadViewModel,
    private val index: Int,
    private val mode: Int
) : () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> {
                viewModel.pausedState.value = false
                viewModel.errorMessageState.value =
                    SelectedMedia(index, viewModel.currentIndex)
                viewModel.downloadingState.value = true
            }
            else -> {
                viewModel.downloadingState.value = false
                viewModel.selectedIdState.value =
                    SelectedMedia(index, viewModel.currentIndex)
                viewModel.pausedState.value = true
            }
        }
    }

}
