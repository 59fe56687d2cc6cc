package app.ui.dialog

import android.view.View
import app.media.presenter.MediaSelectionFragment
import browser.BrowserFragment
import mvp.FragmentView

/** A screen's button clicks: the kind picks the screen and the button. */
class ClickDispatcher(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            // The appearance screen's toolbar back closes the screen.
            1 -> (target as FragmentView).finishHost()
            // The media choice's submit button hands on the chosen media.
            2 -> (target as MediaSelectionFragment<*>).viewModel.submitSelection()
            // The browser's close button ends the screen whatever its page history.
            5 -> com.bumptech.glide.e_2.g((target as BrowserFragment).viewModel.closeEvent)
        }
    }
}
