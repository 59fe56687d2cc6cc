/*
 * Routes radio-group changes to a view model. Kind 0 sets the multiple-media mode and kind 1 the
 * picture quality, both on a SettingsFragment. Any other kind picks a subscription type on a
 * PremiumFragment. Within the first two kinds, a checked id outside the listed buttons changes
 * nothing.
 */
package settings

import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.pricing.SubscriptionType
import com.vellator.instasave.R
import kotlinx.coroutines.launch
import options.MultipleMediaMode
import options.PicturesQuality
import premium.PremiumFragment
import premium.SubscriptionTypeCoroutine

class CheckedChangeHandler(
    private val fragment: Fragment,
    private val kind: Int
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (kind) {
            0 -> {
                // The fragment must be a SettingsFragment for kinds 0 and 1, or the cast throws. A
                // null viewModel throws only when a listed button is checked.
                val viewModel = (fragment as SettingsFragment).viewModel
                when (checkedId) {
                    R.id.radioButton_1 -> {
                        viewModel!!.setMultipleMediaMode(MultipleMediaMode.ASK)
                    }
                    R.id.radioButton_2 -> {
                        viewModel!!.setMultipleMediaMode(MultipleMediaMode.CHOOSE)
                    }
                    R.id.radioButton_3 -> {
                        viewModel!!.setMultipleMediaMode(MultipleMediaMode.DOWNLOAD_ALL)
                    }
                }
            }

            1 -> {
                val viewModel = (fragment as SettingsFragment).viewModel
                when (checkedId) {
                    R.id.radioButton_4 -> {
                        viewModel!!.setPicturesQuality(PicturesQuality.HIGH)
                    }
                    // The buttons do not run in quality order: button 5 is LOW and button 6 is
                    // MEDIUM.
                    R.id.radioButton_5 -> {
                        viewModel!!.setPicturesQuality(PicturesQuality.LOW)
                    }
                    R.id.radioButton_6 -> {
                        viewModel!!.setPicturesQuality(PicturesQuality.MEDIUM)
                    }
                }
            }

            else -> {
                // Only this exact id selects MONTHLY_SUBSCRIPTION; every other checked id falls to
                // ONE_TIME_PAYMENT.
                val subscriptionType = if (checkedId == 2131363096) {
                    SubscriptionType.MONTHLY_SUBSCRIPTION
                } else {
                    SubscriptionType.ONE_TIME_PAYMENT
                }
                val subscriptionViewModel = (fragment as PremiumFragment).viewModel
                // viewModelScope cancels the coroutine once the premium view model is cleared, so
                // the change need not outlive that screen.
                subscriptionViewModel.viewModelScope.launch(
                    block = SubscriptionTypeCoroutine(subscriptionViewModel, subscriptionType, null)
                )
            }
        }
    }
}
