package app.insets

import android.view.View
import androidx.core.graphics.Insets
import insets.applySystemBarsPadding
import insets.doOnApplyWindowInsets

typealias ViewExtras = insets.ViewExtras

typealias ViewAttributes = insets.ViewAttributes

typealias InsetsUtils = insets.InsetsUtils

fun View.setupSystemPadding() = applySystemBarsPadding()

/** Pads the bottom by the system bars on top of the view's own padding, then tells onApplied. */
fun View.applyBottomInsetPadding(onApplied: (Insets) -> Unit) = doOnApplyWindowInsets(this) { v, insets, padding, _ ->
    val bars = InsetsUtils.systemBars(insets)
    v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, padding.bottom + bars.bottom)
    onApplied(bars)
}
