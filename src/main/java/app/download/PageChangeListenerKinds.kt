package app.download

import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import app.media.presenter.MediaSelectionFragment
import app.mediaviewer.MediaViewerFragment
import app.mediaviewer.SetPageContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.welcome.WelcomeFragment

/** PageChangeListener's kinds in the build (the others are in PageChangeListener.java). */
class PageChangeListener(@JvmField val target: Any?, @JvmField val kind: Int) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        when (kind) {
            1 -> {
                val presenter = (target as MediaSelectionFragment<*>).viewModel
                presenter.currentPage = position
                // The page count comes from the current LoadState value.
                presenter.setupPages(presenter.pageState.value.pages.size)
            }
            5 -> {
                val fragment = target as MediaViewerFragment
                // Videos are paused before the page change is launched on the view model.
                fragment.pauseVideos()
                val viewModel = fragment.getViewModel()
                viewModel.viewModelScope.launch(block = SetPageContinuation(viewModel, position, null) as suspend CoroutineScope.() -> Unit)
            }
            6 -> {
                val controller = target as WelcomeFragment
                val pageState = controller.viewModel
                // Only page 0 clears the flag; other pages leave it as it was, while currentItem
                // always follows the selection.
                if (position == 0) {
                    pageState.userInputEnabled.setValue(false)
                }

                controller.currentItem = position
            }
        }
    }
}
