package popupmenu

import android.view.MenuItem
import android.widget.PopupMenu

/** A one-entry menu's answer: the entry runs the action. */
class MenuItemAction(private val action: () -> Any?) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        action()
        return true
    }
}
