/*
 * Sets a view's top margin to the window's top inset plus the top value of the given
 * ViewAttributes; for example, an inset of 24 and a top of 8 give 32.
 */
package app.download

import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import app.insets.ViewAttributes
import app.insets.ViewExtras
import app.ui.insets.topInset as getTopInset

internal class TopMarginInsetListener : (View, WindowInsets, ViewExtras, ViewAttributes) -> Unit {

    override fun invoke(view: View, insets: WindowInsets, extras: ViewExtras, margin: ViewAttributes) {
        val layoutParams =
            view.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = insets.getTopInset()+margin.top
        // Reassigning the params makes the view request layout, so the new margin is applied.
        view.layoutParams = layoutParams
    }

    companion object {
        val INSTANCE = TopMarginInsetListener()
    }

}
