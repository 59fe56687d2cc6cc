package app.ui.dialog

import android.view.View

/** The update offer's snackbar as its listeners reach it: the view it shows over, its two actions. */
class UpdateSnackbar {
    var localizedMessage: View? = null
    var buttonClickListener: (() -> Any?)? = null
    var closeClickListener: (() -> Any?)? = null
    var snackbar: Any? = null
}
