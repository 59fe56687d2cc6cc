package colors

import androidx.core.graphics.ColorUtils

object ColorHelper {
    /** The colour with the given alpha, 0 to 255. */
    fun setAlpha(color: Int, alpha: Int): Int = ColorUtils.setAlphaComponent(color, alpha)
}
