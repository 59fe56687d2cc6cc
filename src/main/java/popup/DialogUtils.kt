package popup

import android.view.View
import android.widget.PopupMenu

object DialogUtils {

    /** A menu under the view, filled by fill and answered by the listener. */
    fun createPopupMenu(view: View, fill: (Any?) -> Any?, listener: PopupMenu.OnMenuItemClickListener) =
        PopupMenu(view.context, view).apply {
            fill(menu)
            setOnMenuItemClickListener(listener)
        }
}
