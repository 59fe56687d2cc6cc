/*
 * Shows the help menu list and drives it from the NetworkRegistry view model, whose store and
 * extras come from the fragment itself through one shared owner lazy. onFirstViewCreated binds the
 * adapter and the back button. onViewReady feeds vm.adapters into that adapter, opens details for
 * each help type from pendingQueue, which item clicks fill, and navigates back on retryQueue.
 */
package app.quanofen

import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.adapterutils.combine
import app.bindingdelegate.viewBinding
import app.downloads.ClickListener
import app.flowutils.collectFlow
import app.flowutils.collectLatest
import app.fragment.BaseViewModelFragment
import app.insets.setupSystemPadding
import app.lazyowner.LazyOwnerProducer
import app.menuadapter.MenuAdapterSource
import app.owner.ViewModelOwnerProvider
import com.vellator.instasave.R
import com.vellator.instasave.databinding.FragmentHelpMenuBinding

/**
 * Fragment for displaying the help menu.
 */
class SupportScreen : BaseViewModelFragment<NetworkRegistry>() {
    
    companion object {}
    
    override val layoutId: Int = R.layout.fragment_help_menu
    private val binding by viewBinding(FragmentHelpMenuBinding::class.java)
    
    val viewModelProvider = run {
        // Both producers share the same owner lazy
        val ownerLazy = lazy(LazyThreadSafetyMode.NONE, ViewModelOwnerProvider(HelpMenuFactory(this, 1), 4))
        ViewModelLazy(
            NetworkRegistry::class,
            LazyOwnerProducer(ownerLazy, 9) as () -> ViewModelStore,
            HelpMenuBannerProvider,
            LazyOwnerProducer(ownerLazy, 10) as () -> CreationExtras
        )
    }
    
    // The view model under the name the toolbar's click reads.
    val viewModel get() = viewModelProvider

    /**
     * The same instance is attached to menuList and updated by HelpMenuActionLambda index 1, so
     * list updates reach the screen.
     */
    val adapter = lazy(HelpMenuFactory(this, 0))
    
    override fun onFirstViewCreated() {
        with(binding) {
            toolbar.setToolbarTitle()
            menuList.setupSystemPadding()
            
            menuList.adapter = combine(adapter.value as MenuAdapterSource)
            
            toolbar.setOnBackClickListener(ClickListener(this@SupportScreen, 5))
        }
    }
    
    override fun onViewReady() {
        val vm = viewModelProvider.value
        collectFlow(vm.adapters, HelpMenuActionLambda(this, 1))
        collectLatest(vm.pendingQueue, HelpMenuActionLambda(this, 2))
        collectLatest(vm.retryQueue, HelpMenuActionLambda(this, 3))
    }
}
