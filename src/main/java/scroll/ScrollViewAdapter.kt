package scroll

import android.widget.HorizontalScrollView

/** The view an over-scroll decorator pulls, and whether it is at either end of its content. */
class ScrollViewAdapter(val view: HorizontalScrollView, private val kind: Int) {

    fun isAtStart() = !view.canScrollHorizontally(-1)

    fun isAtEnd() = !view.canScrollHorizontally(1)
}
