/*
 * Routes a click by the index fixed at construction. Indexes 1 and 3 launch purchase or restore in
 * the view model's scope. Indexes 0 and 2 pass a view model click flow to e_2.g. Any other index
 * opens the app rater.
 */
package premium

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import rating.AppRater

class PremiumFragmentClickListener
(
    private val index: Int,
    private val fragment: PremiumFragment,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (index) {
            0 -> com.bumptech.glide.e_2.g(fragment.viewModel.manageSubscriptionClicks)
            1 -> {
                val viewModel = fragment.viewModel
                viewModel.viewModelScope.launch { viewModel.purchase() }
            }
            2 -> com.bumptech.glide.e_2.g(fragment.viewModel.faqClicks)
            3 -> {
                val viewModel = fragment.viewModel
                viewModel.viewModelScope.launch { viewModel.restorePurchases() }
            }
            else -> {
                // Reached with index 4, which is the listener set on the active-status label s, so
                // tapping that label opens the rater.
                val context = fragment.requireContext()
                AppRater.utils.open(context)
            }
        }
    }
}
