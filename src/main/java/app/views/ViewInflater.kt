package app.views

import android.view.View
import app.util.Ext

object ViewInflater {
    /** A click listener that takes one click a second. */
    fun setDebouncedClick(view: View, listener: (View) -> Unit) = Ext.setControlledClickListener(view, onClick = listener)
}
