package snackbar

import com.google.android.material.snackbar.Snackbar

/** A snackbar as the activity's prompts hold it. */
class SnackbarWrapper(val bar: Snackbar) {

    fun show() = bar.show()

    fun dismiss() = bar.dismiss()
}
