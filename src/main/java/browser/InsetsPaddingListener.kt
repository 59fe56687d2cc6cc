/*
 * Sets a view's top and bottom padding to the window's top and bottom insets, keeping its left and
 * right padding. A single shared instance serves every caller.
 */
package browser

import android.view.View
import android.view.WindowInsets
import app.ui.insets.bottomInset
import app.ui.insets.topInset
import app.ui.viewstate.ViewAttributes
import app.ui.viewstate.ViewExtras

internal class InsetsPaddingListener : Function4<View, WindowInsets, ViewExtras, ViewAttributes, Unit> {

    companion object {
        val instance = InsetsPaddingListener()
    }

    override fun invoke(v: View, insets: WindowInsets, extras: ViewExtras, attributes: ViewAttributes) {
        val top = insets.topInset()
        val bottom = insets.bottomInset()
        v.setPadding(v.paddingLeft, top, v.paddingRight, bottom)
    }
}
