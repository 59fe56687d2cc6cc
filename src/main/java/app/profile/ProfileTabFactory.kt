/*
 * Builds the profile tab fragment chosen by tabIndex and passes it the holder's profile and a
 * position in a Bundle. Each invoke makes a new fragment, so an instance can serve as a page
 * lambda.
 */
package app.profile

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.account.Profile
import app.secondtab.SecondTabFragment
import app.thirdtab.ThirdTabFragment
import app.util2.BidResult
import app.viewmodel.ScreenViewModelHolder

class ProfileTabFactory(private val holder: BidResult, private val tabIndex: Int) : () -> Fragment {
    /**
     * Only 0 and 1 have their own fragments; any other index, negatives included, falls to
     * ThirdTabFragment with position 2.
     */
    override fun invoke() = when (tabIndex) {
        0 -> ScreenViewModelHolder()
            .apply {
                arguments = Bundle().apply {
                    // The cast throws if holder.profile is null or not a Profile, and it runs on
                    // each invoke.
                    putSerializable("ARG_PROFILE", holder.profile as Profile)
                    putInt("ARG_POSITION", 0)
                }
            }
        1 -> SecondTabFragment()
            .apply {
                arguments = Bundle().apply {
                    putSerializable("ARG_PROFILE", holder.profile as Profile)
                    putInt("ARG_POSITION", 1)
                }
            }
        else -> ThirdTabFragment()
            .apply {
                arguments = Bundle().apply {
                    putSerializable("ARG_PROFILE", holder.profile as Profile)
                    putInt("ARG_POSITION", 2)
                }
            }
    }
}
