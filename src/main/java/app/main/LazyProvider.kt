/*
 * Acts as a no-argument function whose result depends on place. Some places build objects: the
 * billing service taken from the host context, a ClipboardHelper, or a PostAdapter bound to
 * onPostClick. Others run an action and return Unit, either launching a view-model call in
 * viewModelScope or passing retryClick to e_2.g. Any unmatched place returns the fragment itself.
 */
package app.main

import androidx.lifecycle.viewModelScope
import app.clipboard.ClipboardHelper
import app.posts.PostAdapter
import com.bumptech.glide.e_2
import com.vellator.instasave.mvvm.main.activity.presentation.callbacks.BillingServiceProvider
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch

// Lazy initializers and callbacks of the main fragment; place selects which one
// this instance is.
class LazyProvider(
    private val fragment: MainFragment,
    private val place: Int,
) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {
        return when (place) {
            // The cast requires the fragment's context to implement BillingServiceProvider.
            0 -> (fragment.requireContext() as BillingServiceProvider).billingService
            1 -> ClipboardHelper(fragment.requireContext())
            2 -> run { e_2.g(fragment.viewModel.retryClick); Unit }
            3 -> run { val viewModel = fragment.viewModel; viewModel.viewModelScope.launch { viewModel.cancel() }; Unit }
            4 -> run { val viewModel = fragment.viewModel; viewModel.viewModelScope.launch { viewModel.close() }; Unit }
            5 -> run { val viewModel = fragment.viewModel; viewModel.viewModelScope.launch { viewModel.acceptLegal() }; Unit }
            6 -> PostAdapter(fragment.viewModel::onPostClick)
            7 -> run { val viewModel = fragment.viewModel; viewModel.viewModelScope.launch { viewModel.refresh() }; Unit }
            // Sets setHasOpenSubZone to true exactly when the adapter holds no items.
            8 -> run { fragment.viewModel.setHasOpenSubZone.setValue(fragment.adapter.itemCount == 0); Unit }
            else -> fragment
        }
    }
}
