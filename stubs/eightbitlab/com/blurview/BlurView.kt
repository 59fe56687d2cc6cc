package eightbitlab.com.blurview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * Stand-in for the blur view library, which no registry serves: a plain frame that shows its
 * background and children unblurred; the overlay colour it is set up with becomes its background.
 */
open class BlurView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /** Starts blurring what root shows behind this view; the calls on the result set it up. */
    fun setupWith(root: ViewGroup): BlurView = this

    fun setFrameClearDrawable(drawable: Drawable?): BlurView = this

    fun setBlurAlgorithm(algorithm: RenderScriptBlur): BlurView = this

    fun setBlurRadius(radius: Float): BlurView = this

    fun setBlurAutoUpdate(enabled: Boolean): BlurView = this

    fun setHasFixedTransformationMatrix(fixed: Boolean): BlurView = this

    fun setOverlayColor(color: Int): BlurView = apply { setBackgroundColor(color) }

    fun setBlurEnabled(enabled: Boolean): BlurView = this
}
