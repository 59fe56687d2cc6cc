/*
 * Runnable that, when run, either shows or hides a LottieAnimationView or, in its other mode,
 * calls k() on it or halts and resets its playback. The constructor chosen fixes the mode, since
 * both constructors take the same two arguments in swapped order.
 */
package app.main

import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.g_2
import com.airbnb.lottie.v_2

class AnimationViewTask : Runnable {
    /**
     * A value of 0 comes from the (view, enabled) constructor and picks the visibility branch; 1
     * comes from the (enabled, view) constructor and picks the animation branch.
     */
    val kind: Int
    val enabled: Boolean
    val view: LottieAnimationView

    constructor(view: LottieAnimationView, enabled: Boolean) {
        kind = 0
        this.view = view
        this.enabled = enabled
    }

    constructor(enabled: Boolean, view: LottieAnimationView) {
        kind = 1
        this.enabled = enabled
        this.view = view
    }

    override fun run() {
        when (kind) {
            0 -> view.visibility = if (this.enabled) View.VISIBLE else View.GONE
            else -> if (this.enabled) {
                view.k()
            } else {
                // Stop the animation and rewind it to the first frame
                view.m.add(g_2.PLAY_OPTION)
                val drawable: v_2 = view.g
                drawable.h.clear()
                drawable.c.cancel()
                if (!drawable.isVisible) {
                    drawable.R = 1
                }
                view.clearAnimation()
                view.setFrame(0)
            }
        }
    }
}
