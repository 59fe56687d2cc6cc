/*
 * Applies each animation frame to a target whose kind picks both the cast and the effect, so a
 * wrong pairing of target and kind fails with a ClassCastException on the first frame. Kinds 0 and
 * 1 copy the animated Float into both scale axes of a button. Kind 4 sets alpha from it, kind 5
 * scrolls a tab strip horizontally to the animated Int, and kind 6 fades an overlay. Kind 2 drives
 * a Lottie drawable, and the remaining kinds hand the frame to static helpers on the target's own
 * class.
 */
package app.auth

import android.animation.ValueAnimator
import androidx.appcompat.widget.AppCompatImageButton
import com.airbnb.lottie.AsyncUpdates
import com.airbnb.lottie.LottieDrawable
import com.google.android.material.button.MaterialButton
import io.bidmachine.media3.ui.DefaultTimeBar
import widget.FadingOverlayView
import widget.HorizontalTabStrip

class AnimatorUpdateHandler(
    private val target: Any,
    private val kind: Int,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val scaleX = animation.animatedValue as Float
                val scaleY = animation.animatedValue as Float
                target as MaterialButton
                target.scaleX = scaleX
                target.scaleY = scaleY
            }
            1 -> {
                val scaleX = animation.animatedValue as Float
                val scaleY = animation.animatedValue as Float
                target as AppCompatImageButton
                target.scaleX = scaleX
                target.scaleY = scaleY
            }
            2 -> {
                target as LottieDrawable
                val asyncUpdates = target.asyncUpdates
                // A null asyncUpdates setting counts as AUTOMATIC, so only an explicit ENABLED
                // takes the invalidate path.
                if ((asyncUpdates ?: AsyncUpdates.AUTOMATIC) == AsyncUpdates.ENABLED) {
                    target.invalidateSelf()
                } else {
                    // Without async updates the composition layer is advanced directly
                    target.compositionLayer?.setProgress(target.animator.animatedValueAbsolute)
                }
            }
            3 -> com.applovin.exoplayer2.ui.b_2.a(target as com.applovin.exoplayer2.ui.b_2, animation)
            4 -> {
                val animatedValue = animation.animatedValue as Float
                target as com.google.android.material.textfield.h_2
                target.d.setAlpha(animatedValue)
            }
            5 -> {
                val animatedValue = animation.animatedValue as Int
                target as HorizontalTabStrip
                target.scrollTo(animatedValue, 0)
            }
            6 -> {
                target as FadingOverlayView
                // Fade level runs opposite to the animation's progress: at fraction 0.25 the level
                // is 0.75, and it reaches 0 when the animation ends.
                target.fadeLevel = 1.0f - animation.animatedFraction
                target.postInvalidateOnAnimation()
            }
            else -> DefaultTimeBar.b(target as DefaultTimeBar, animation)
        }
    }
}
