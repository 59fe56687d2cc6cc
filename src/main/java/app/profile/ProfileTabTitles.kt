package app.profile

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.vellator.instasave.R
import app.util2.BidResult

/** The titles of the profile's tabs, in the order of BidResult's pages. */
class ProfileTabTitles(private val holder: BidResult, private val kind: Int) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.setText(TITLES[position])
    }

    private companion object {
        val TITLES = intArrayOf(R.string.profile_tab_posts, R.string.profile_tab_reels, R.string.profile_tab_tagged)
    }
}
