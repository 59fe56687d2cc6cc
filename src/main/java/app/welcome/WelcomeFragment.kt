/*
 * Hosts the welcome ViewPager. Its view model comes from PagerAdapterProvider's factory, with the
 * fragment itself as owner. onViewReady routes the model's pages, events and input flag into
 * WelcomeActionLambda kinds 1 to 5. onFirstViewCreated attaches the adapter and the page callback,
 * and onDestroyView detaches the callback. The shown page index is carried across state saving
 * under ARG_CURRENT_ITEM.
 */
package app.welcome

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelStoreOwner
import app.adapterutils.concatAdapter
import app.bindingadapter.MenuAdapterSource
import app.download.PageChangeListener
import app.fragment.BaseViewModelFragment
import app.insets.InsetsMode
import app.observe.observeEvent
import app.observe.observeState
import com.vellator.instasave.R
import com.vellator.instasave.databinding.FragmentWelcomeBinding

class WelcomeFragment :
    BaseViewModelFragment<WelcomeViewModel>() {

    override val layoutId: Int = R.layout.fragment_welcome

    val binding: FragmentWelcomeBinding by G5.b_2.H(this, FragmentWelcomeBinding::class.java, 1)

    /**
     * Page to reselect when pages are delivered; onViewCreated restores it from saved state.
     */
    var currentItem: Int = 0

    @Suppress("UNCHECKED_CAST")
    val pagerAdapter: MenuAdapterSource by lazy(WelcomeSetupLambda(this, 3) as () -> MenuAdapterSource)

    private val pageChangeCallback = PageChangeListener(this, 6)

    @Suppress("UNCHECKED_CAST")
    val viewModel: WelcomeViewModel by viewModels(
        ownerProducer = WelcomeSetupLambda(this, 4) as () -> ViewModelStoreOwner,
        factoryProducer = PagerAdapterProvider,
    )

    override fun onViewReady() {
        observeState(viewModel.pages, WelcomeActionLambda(this, 1))
        observeEvent(viewModel.recreateEvent, WelcomeActionLambda(this, 2))
        observeEvent(viewModel.pageEvent, WelcomeActionLambda(this, 3))
        observeEvent(viewModel.openMainEvent, WelcomeActionLambda(this, 4))
        observeState(viewModel.userInputEnabled, WelcomeActionLambda(this, 5))
    }

    override fun onFirstViewCreated() {
        val viewPager = binding.viewPager
        Yg.H_2.K(viewPager, InsetsMode.pager)
        binding.viewPager.adapter = concatAdapter(pagerAdapter)
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
    }

    override fun onDestroyView() {
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the pager's live position rather than currentItem, so swipes made since the last
        // restore are kept.
        outState.putInt(ARG_CURRENT_ITEM, binding.viewPager.currentItem)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without saved state the page kept from an earlier view stays selected.
        if (savedInstanceState != null) {
            currentItem = savedInstanceState.getInt(ARG_CURRENT_ITEM, 0)
        }
        // Called after the restore, so currentItem is already set for whatever the superclass
        // runs.
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {

        private const val ARG_CURRENT_ITEM: String = "ARG_CURRENT_ITEM"
    }
}
