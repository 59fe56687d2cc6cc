/*
 * Provides an insets callback that turns the top window inset into a view's top padding.
 */
package app.mediaviewer

import android.view.View
import android.view.WindowInsets
import insets.InsetsUtils
import viewstate.ViewAttributes
import viewstate.ViewExtras

// Applies the top window inset as the view's top padding.
object InsetsPaddingApplier : Function4<View, WindowInsets, ViewExtras, ViewAttributes, Unit> {
    override fun invoke(view: View, insets: WindowInsets, _1: ViewExtras, _2: ViewAttributes) {
        val topInset = InsetsUtils.getTopInset(insets)
        // Setting, not adding, the top padding keeps repeated inset passes from accumulating.
        view.setPadding(view.getPaddingLeft(), topInset, view.getPaddingRight(), view.getPaddingBottom())
    }
}
