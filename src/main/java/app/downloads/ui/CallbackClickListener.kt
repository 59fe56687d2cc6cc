/*
 * Forwards each row click to one handler with the holder's item. The item is read at click time,
 * so a rebound holder passes its current item. Every variant does the same.
 */
package app.downloads.ui

import android.view.View
import app.bindingitem.ModelItemHolder
import app.downloads.ActionHandler

/** Passes the holder's current item to [callback] on click. */
class CallbackClickListener(
    private val callback: ActionHandler,
    private val holder: ModelItemHolder,
    private val variant: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (variant) {
            0 -> callback.invoke(holder.getItem())
            1 -> callback.invoke(holder.getItem())
            else -> callback.invoke(holder.getItem())
        }
    }
}
