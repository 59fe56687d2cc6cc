/*
 * Replaces a view's top and bottom padding with the top and bottom window insets from InsetsUtils
 * and keeps its left and right padding. The extras and attributes arguments are not used.
 */
package app.auth

import android.view.View
import android.view.WindowInsets
import viewinsets.ViewAttributes
import viewinsets.ViewExtras
import windowinsets.InsetsUtils

object InsetsPaddingApplier : (View, WindowInsets, ViewExtras, ViewAttributes) -> Unit {
    override fun invoke(
        view: View,
        insets: WindowInsets,
        extras: ViewExtras,
        attrs: ViewAttributes,
    ) {
        view.setPadding(
            view.paddingLeft,
            InsetsUtils.topInset(insets),
            view.paddingRight,
            InsetsUtils.bottomInset(insets),
        )
    }
}
