/*
 * A click function that does nothing. BaseSimpleDialog checks for this instance to mean that the
 * current listener should stay.
 */
package app.ui.dialog

import android.view.View

object EmptyClickFunction : (View) -> Unit {
    override fun invoke(view: View) {
    }
}
