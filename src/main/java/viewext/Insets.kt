/*
 * Kotlin extension forms of the insets helpers: a view's insets listener goes to
 * doOnApplyWindowInsets, and the top and bottom insets come from InsetsUtils.
 */
package viewext

import android.view.View
import android.view.WindowInsets
import insets.InsetsUtils
import insets.ViewAttributes
import insets.ViewExtras
import insets.doOnApplyWindowInsets

fun View.applyWindowInsets(listener: (View, WindowInsets, ViewExtras, ViewAttributes) -> Unit) =
    doOnApplyWindowInsets(this, listener)

fun WindowInsets.topInset() = InsetsUtils.topInset(this)

fun WindowInsets.bottomInset() = InsetsUtils.bottomInset(this)
