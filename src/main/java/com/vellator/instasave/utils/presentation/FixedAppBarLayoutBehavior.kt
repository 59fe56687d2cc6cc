/*
 * Supplies an AppBarLayout behavior that, as soon as it is built, replaces the default drag
 * callback, which decides whether the bar may be dragged by touch.
 */
package com.vellator.instasave.utils.presentation

import android.content.Context
import android.util.AttributeSet
import appbar.AppBarCallback
import com.google.android.material.appbar.AppBarLayout

class FixedAppBarLayoutBehavior(
    context: Context,
    attrs: AttributeSet?
) : AppBarLayout.Behavior(context, attrs) {

    init {
        // Installs the app's own callback on the behavior
        setDragCallback(AppBarCallback())
    }
}
