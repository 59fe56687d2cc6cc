package app.main

import app.media.presenter.MediaSelectionFragment

/** A page's checkbox on the media choice: the page at the position is chosen, or no longer. */
class SelectionCallback(private val fragment: MediaSelectionFragment<*>) {

    fun onSelected(position: Int, isSelected: Boolean) {
        fragment.viewModel.selectMedia(position, isSelected)
    }
}
