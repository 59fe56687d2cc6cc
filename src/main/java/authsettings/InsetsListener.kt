/*
 * Applies the window insets as top and bottom padding on the view, keeping its left and right
 * padding; the extras and attributes arguments are ignored.
 */
package authsettings

import android.view.View
import android.view.WindowInsets
import viewext.bottomInset
import viewext.topInset
import viewstate.ViewAttributes
import viewstate.ViewExtras

internal object InsetsListener : Function4<View, WindowInsets, ViewExtras, ViewAttributes, Unit> {
    override fun invoke(
        view: View,
        insets: WindowInsets,
        viewExtras: ViewExtras,
        viewAttributes: ViewAttributes,
    ) {
        val top = insets.topInset()
        val bottom = insets.bottomInset()
        view.setPadding(view.paddingLeft, top, view.paddingRight, bottom)
    }
}
