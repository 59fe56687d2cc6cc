package app.util2

import androidx.fragment.app.Fragment
import app.profile.ProfileTabFactory

/**
 * The profile screen's tabs: the profile they show and a page per tab (its posts, its reels, the
 * posts it is tagged in). The bidding roles R8 merged under this name stay out with app/bidding.
 */
class BidResult(val profile: Any?) {
    val pages: List<() -> Fragment> = List(TABS) { ProfileTabFactory(this, it) }

    companion object {
        const val TABS = 3
    }
}
