package io.sentry.util

import android.view.MenuItem
import android.widget.PopupMenu

/**
 * The app's menu answers under this name: kind 1 is a downloads row's two-entry menu, its first
 * entry (id 0x7f0a0396) running first, the other second.
 */
class i(private val kind: Int, private val first: () -> Any?, private val second: () -> Any?) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        if (item?.itemId == 2131362710) first() else second()
        return true
    }
}
