/*
 * Dismisses the owning simple dialog on click. BaseSimpleDialog installs it on both buttons with
 * modes 0 and 1, and either mode does the same thing.
 */
package app.ui.dialog

import android.view.View

class ButtonClickListener(
    private val owner: BaseSimpleDialog,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val dialog: BaseDialog = owner
                dialog.dismiss()
            }
            else -> {
                val dialog: BaseDialog = owner
                dialog.dismiss()
            }
        }
    }
}
