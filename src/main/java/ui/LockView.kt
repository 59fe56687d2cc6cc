package ui

import android.view.View

/** Shows a premium-locked control dimmed; it stays usable and offers premium when used. */
fun View.lockView() {
    alpha = 0.5f
}
