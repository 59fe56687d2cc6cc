/*
 * A click function for ChoiceDialog. Mode 0 runs the owner's action and then dismisses, and every
 * other mode only dismisses.
 */
package app.ui.dialog

import android.view.View

class ViewClickFunction(
    private val owner: ChoiceDialog,
    private val mode: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (mode) {
            0 -> {
                owner.action.invoke()
                owner.dismiss()
            }
            else -> {
                owner.dismiss()
            }
        }
    }
}
