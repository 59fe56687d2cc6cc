package listeners

import android.view.View
import app.util2.MiscHelper
import snackbar.SnackbarWrapper

/**
 * The error snackbar's clicks: mode 0 (its button) runs the helper's yes action, any other mode (a
 * tap on the message) its no action; either closes the snackbar first.
 */
class SnackbarClickListener(
    private val snack: SnackbarWrapper,
    private val helper: MiscHelper,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        snack.dismiss()
        val action = if (mode == 0) helper.secondRef else helper.thirdRef
        (action as Function0<*>).invoke()
    }
}
