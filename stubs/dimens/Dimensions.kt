package dimens

import android.content.res.Resources

/** Stand-in for a page indicator library part (see e6.a_2): dp to pixels. */
object Dimensions {
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()
}
