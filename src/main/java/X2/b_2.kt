package X2

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/** Glide's transitions under the short name the grid's cells use. */
object b_2 {
    /** A picture fades in once it has loaded. */
    @JvmStatic
    fun e(): DrawableTransitionOptions = DrawableTransitionOptions.withCrossFade()
}
