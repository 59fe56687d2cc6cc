/*
 * Long-click listener that runs its callback and returns true, so the event counts as consumed.
 */
package app.items

import android.view.View
import callbacks.LongPressCallback

class ClickHandler(
    val callback: LongPressCallback,
    val kind: Int
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        this.callback.invoke()
        return true
    }
}
