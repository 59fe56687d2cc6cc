package app.animation

import android.view.View

/** A short bounce of the view, run each time start is called. */
class AnimationState(val view: View) {
    fun start() {
        view.animate().cancel()
        view.animate().scaleX(1.3f).scaleY(1.3f).setDuration(150L)
            .withEndAction { view.animate().scaleX(1f).scaleY(1f).setDuration(150L) }
    }
}
