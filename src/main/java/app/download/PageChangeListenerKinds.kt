package app.download

import androidx.viewpager2.widget.ViewPager2
import app.welcome.WelcomeFragment

/** PageChangeListener's kinds in the build (the others are in PageChangeListener.java). */
class PageChangeListener(@JvmField val target: Any?, @JvmField val kind: Int) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        when (kind) {
            6 -> {
                val controller = target as WelcomeFragment
                val pageState = controller.viewModel
                // Only page 0 clears the flag; other pages leave it as it was, while currentItem
                // always follows the selection.
                if (position == 0) {
                    pageState.userInputEnabled.setValue(false)
                }

                controller.currentItem = position
            }
        }
    }
}
