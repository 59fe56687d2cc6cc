package app.views

import android.view.View
import insets.InsetsUtils

/** Pads a scrolling page's bottom by the system bars, so its end scrolls clear of them. */
fun View.applyScrollInsets() = InsetsUtils.applyInsets(this)
