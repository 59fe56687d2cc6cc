package app.ui.dialog

import android.view.View
import snackbar.SnackbarWrapper

/** The update offer's button (kind 0): the update starts and the offer goes. */
class UpdateClickListener(private val owner: UpdateSnackbar, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        owner.buttonClickListener?.invoke()
        (owner.snackbar as SnackbarWrapper).dismiss()
    }
}
