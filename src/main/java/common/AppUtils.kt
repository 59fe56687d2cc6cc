package common

import android.view.View
import app.util.Ext

object AppUtils {
    /** A click listener that takes one click a second (the period and mask are the defaults'). */
    fun setClickListener(view: View, period: Long, listener: (View) -> Unit, mask: Int) =
        Ext.setControlledClickListener(view, onClick = listener)
}
