package app.views

import android.view.View
import insets.InsetsUtils

/** Pads the bottom of a scrolling view by the system bars, so its end scrolls clear of them. */
fun View.applyScrollInsets() = InsetsUtils.applyInsets(this)
