package app.ui.listener

import android.view.View
import app.media.presenter.MediaSelectionFragment
import com.vellator.instasave.databinding.FragmentMediaSelectionBinding

/** A click on a screen's view that reads its binding: the kind picks the screen and the view. */
class BindingClickListener(private val kind: Int, private val target: Any, private val binding: Any) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            // The media choice's "all" box chooses every page, or none once it is cleared.
            3 -> (target as MediaSelectionFragment<*>).viewModel.selectAll((binding as FragmentMediaSelectionBinding).btnSelect.isChecked)
        }
    }
}
