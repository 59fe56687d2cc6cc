package app.ui.dialog

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

/**
 * The update offer swiped away (kind 0): the dismissal is remembered, so the offer waits a day. A
 * dismissal by its button is the update starting.
 */
class UpdateDismissCallback(private val owner: UpdateSnackbar, private val kind: Int) : BaseTransientBottomBar.BaseCallback<Snackbar>() {

    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        if (event == DISMISS_EVENT_SWIPE) owner.closeClickListener?.invoke()
    }
}
