package app.ui

import android.view.View
import com.google.android.material.snackbar.Snackbar

/** A message at the bottom of the screen with one action (an OK to it). */
object DialogUtils {
    fun show(view: View, messageRes: Int, indefinite: Boolean, action: () -> Unit) =
        Snackbar.make(view, messageRes, if (indefinite) Snackbar.LENGTH_INDEFINITE else Snackbar.LENGTH_LONG)
            .setAction(android.R.string.ok) { action() }
            .show()
}
