/*
 * Reacts to a Boolean flag by ending any pulsing animation held in the shared ref and, when the
 * flag is true, starting a new endless one on a button of the owning screen. Kind 0 pulses the
 * help button down to 0.95 scale; any other kind pulses the image button down to 0.8. Each pulse
 * lasts 1000 ms, runs back and forth without end, and goes to AnimatorUpdateHandler with the
 * matching kind.
 */
package app.auth

import android.animation.ValueAnimator
import kotlin.jvm.internal.Ref

class AnimationToggleCallback(
    private val ref: Ref.ObjectRef<ValueAnimator?>,
    private val owner: TermsScreen,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val booleanValue = value as Boolean
        // Ending the previous animator first keeps at most one pulse running per ref, also when
        // the flag turns false.
        ref.element?.end()
        if (booleanValue) {
            when (kind) {
                0 -> {
                    val animator = ValueAnimator.ofFloat(1f, 0.95f, 1f).apply {
                        addUpdateListener(AnimatorUpdateHandler(
                            target = owner.getBinding().buttonHelp,
                            kind = 0,
                        ))
                        repeatMode = ValueAnimator.REVERSE
                        repeatCount = ValueAnimator.INFINITE
                        duration = 1000
                    }
                    ref.element = animator
                    animator.start()
                }
                else -> {
                    val animator = ValueAnimator.ofFloat(1f, 0.8f, 1f).apply {
                        addUpdateListener(AnimatorUpdateHandler(
                            target = owner.getBinding().imageButton,
                            kind = 1,
                        ))
                        repeatMode = ValueAnimator.REVERSE
                        repeatCount = ValueAnimator.INFINITE
                        duration = 1000
                    }
                    ref.element = animator
                    animator.start()
                }
            }
        }
    }
}
