package B2

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/** A pager's page transformer that draws each page b pixels nearer the shown one, so neighbours peek in. */
class l_2 : ViewPager2.PageTransformer {

    @JvmField
    var b: Float = 0f

    override fun transformPage(page: View, position: Float) {
        page.translationX = -b * position
    }
}
