/*
 * Gives View and WindowInsets extension forms of the insets helpers.
 */
package app.ui.insets

import android.view.View
import android.view.WindowInsets
import insets.InsetsUtils
import insets.ViewAttributes
import insets.ViewExtras

/**
 * Each dispatch's four values reach the listener as the helper passes them.
 */
fun View.doOnApplyWindowInsets(listener: (View, WindowInsets, ViewExtras, ViewAttributes) -> Unit) =
    insets.doOnApplyWindowInsets(this, listener)

/**
 * Both inset readers pass the receiver to InsetsUtils.
 */
fun WindowInsets.topInset() = InsetsUtils.topInset(this)

fun WindowInsets.bottomInset() = InsetsUtils.bottomInset(this)
