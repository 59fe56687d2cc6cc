package app.ui

import android.view.View
import androidx.core.graphics.Insets
import insets.InsetsUtils
import insets.doOnApplyWindowInsets

/** Hands the system bars' insets to block on every dispatch. */
fun View.applyInsets(block: (View, Insets) -> Unit) =
    doOnApplyWindowInsets(this) { v, insets, _, _ -> block(v, InsetsUtils.systemBars(insets)) }

/** Pads the top by the status bar's height on top of the view's own padding. */
fun View.applyStatusBarHeightPadding() = doOnApplyWindowInsets(this) { v, insets, padding, _ ->
    v.setPadding(v.paddingLeft, padding.top + InsetsUtils.topInset(insets), v.paddingRight, v.paddingBottom)
}
