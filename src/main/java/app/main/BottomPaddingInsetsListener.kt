/*
 * Insets callback that sets a view's top and bottom padding to the extras' top and bottom plus the
 * window's top and bottom insets. Left and right padding stay as they are.
 */
package app.main

import android.view.View
import android.view.WindowInsets
import insets.ViewAttributes
import insets.ViewExtras
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda
import insets.InsetsUtils

object BottomPaddingInsetsListener : Lambda<Unit>(4), Function4<View, WindowInsets, ViewExtras, ViewAttributes, Unit> {
    override fun invoke(
        dispatcher: View,
        insets: WindowInsets,
        extras: ViewExtras,
        attributes: ViewAttributes
    ) {
        // The new padding depends only on extras and insets, not on the current padding, so
        // repeated dispatches do not accumulate.
        dispatcher.setPadding(
            dispatcher.paddingLeft,
            extras.top.plus(InsetsUtils.topInset(insets)),
            dispatcher.paddingRight,
            extras.bottom.plus(InsetsUtils.bottomInset(insets))
        )
    }
}
