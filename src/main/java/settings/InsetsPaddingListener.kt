/*
 * Is applied with a view, its insets and its recorded initial padding, and changes only the bottom
 * padding.
 */
package settings

import android.view.View
import android.view.WindowInsets
import layout.ViewAttributes
import layout.ViewExtras
import ui.InsetsUtils

// Adds the bottom window inset to the view's initial bottom padding.
class InsetsPaddingListener : (View, WindowInsets, ViewExtras, ViewAttributes) -> Unit {
    override fun invoke(
        v: View,
        insets: WindowInsets,
        padding: ViewExtras,
        attrs: ViewAttributes,
    ) {
        // The sum starts from the initial padding, not the current paddingBottom, so repeated
        // dispatches don't add up. With an initial bottom of 16 and an inset of 48 the result is
        // 64, and it stays 64 on the next dispatch.
        v.setPadding(
            v.paddingLeft,
            v.paddingTop,
            v.paddingRight,
            InsetsUtils.bottomInset(insets) + padding.bottom
        )
    }

    companion object {
        @JvmField
        val INSTANCE = InsetsPaddingListener()

        val instance get() = INSTANCE
    }
}
