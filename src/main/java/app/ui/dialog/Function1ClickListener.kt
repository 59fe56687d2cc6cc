/*
 * Adapts a Kotlin (View) -> Unit function to View.OnClickListener. Every mode calls the function
 * with the clicked view, which must not be null.
 */
package app.ui.dialog

import android.view.View

class Function1ClickListener(
    private val mode: Int,
    private val callback: (View) -> Unit
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                callback(view!!)
            }
            else -> {
                callback(view!!)
            }
        }
    }
}
