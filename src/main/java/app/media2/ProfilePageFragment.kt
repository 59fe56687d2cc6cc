/*
 * Base for one page of the profile pager: a three-column media grid bound to a MediaLoader view
 * model. observeViewModel wires each view-model stream to a ProfileActionHandler or a list
 * observer, setupViews builds the grid, and onResume marks the page current and starts the first
 * load once per fragment instance. Adapters and the message host are built lazily through
 * ProfileFactory and ProfilePageCallback on first read, and subclasses must supply
 * provideViewModel.
 */
package app.media2

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.ProfileMediaAdapter
import app.fragment.BaseViewModelFragment as BaseViewHelper
import app.binding.viewBinding
import app.cache.ItemCache
import app.decoration.ItemSpacingDecoration
import app.download.ProfileFragment
import app.items.ItemsObserver
import app.list.prepareList
import app.observe.observeData
import app.observe.observeEvent
import app.profile.page.ProfilePageContract
import app.profile.page.ProfilePageListener
import app.refresh.RefreshListener
import app.updates.ListObserver
import com.vellator.instasave.R
import com.vellator.instasave.databinding.FragmentProfilePageBinding
import errors.ErrorDialogHandler
import kotlinx.coroutines.launch
import viewmodel.ViewModelBase

abstract class ProfilePageFragment<VM : MediaLoader> :
    BaseViewHelper<VM>(), ProfilePageContract, ProfilePageListener {
    override fun observeViewModel() {
        val viewModel = viewModel
        val itemCache = ItemCache(9)
        observeData(viewModel.items, ItemsObserver(9, itemCache, this))
        observeFlow(viewModel.updates, ListObserver(this, 3))
        // Each handler's integer selects its branch in ProfileActionHandler and so must match the
        // stream's value type: 5, 6 and 9 take Boolean, 10 a SourceType, 1 a ProfileActionInfo.
        observeData(viewModel.isLoadingMore, ProfileActionHandler(5, this))
        observeData(viewModel.isRefreshing, ProfileActionHandler(6, this))
        observeEvent(viewModel.showDialogEvent, ProfileActionHandler(7, this))
        observeEvent(viewModel.externalActionEvent, ProfileActionHandler(8, this))
        observeData(viewModel.isEmpty, ProfileActionHandler(9, this))
        observeEvent(viewModel.openMediaEvent, ProfileActionHandler(10, this))
        // Type 11 has no branch of its own and reaches ProfileActionHandler's else branch, which
        // switches the parent to download mode.
        observeEvent(viewModel.switchToDownloadEvent, ProfileActionHandler(11, this))
        observeEvent(viewModel.filterEvent, ProfileActionHandler(1, this))
        observeEvent(viewModel.openTermsEvent, ProfileActionHandler(2, this))
        observeEvent(viewModel.openLinkEvent, ProfileActionHandler(3, this))
        observeEvent(viewModel.openBrowserEvent, ProfileActionHandler(4, this))
        // A page's failed request (a private profile's posts, say) shows in the profile screen's
        // error panel, as the screen's own errors do.
        (parentFragment as? ProfileFragment)?.let { observeEvent(viewModel.pendingItems, ErrorDialogHandler(it, 1)) }
    }

    override fun setupViews() {
        prepareList(binding.recyclerView)
        binding.refreshLayout.setOnRefreshListener(RefreshListener(this, 15))
        with(binding) {
            // With motion-event splitting off, a multi-touch gesture is not split among cells, so
            // two simultaneous taps cannot each start an open.
            recyclerView.setMotionEventSplittingEnabled(false)
            val context2 = GridLayoutManager(context, 3)
            // ProfileSpanSizeLookup sets how many of the 3 columns each position spans.
            context2.spanSizeLookup = ProfileSpanSizeLookup(this@ProfilePageFragment)
            val recyclerview = recyclerView
            recyclerview.layoutManager = context2
            val decoration = resources.getDimensionPixelSize(R.dimen.recyclerViewPaddingHeader)
            recyclerview.addItemDecoration(
                ItemSpacingDecoration(
                    3, decoration, true
                )
            )
            // Reading itemAdapter here builds it on first access; it must be a
            // ProfileMediaAdapter, or the cast throws.
            recyclerview.adapter = itemAdapter as ProfileMediaAdapter
        }
    }

    /** The page's view model, as the concrete page builds it. */
    abstract fun provideViewModel(): ViewModelBase

    /**
     * provideViewModel is called on every read, so repeated reads get the same object only if the
     * subclass returns the same one each time.
     */
    @Suppress("UNCHECKED_CAST")
    val viewModel: VM get() = provideViewModel() as VM

    override fun onPause() {
        super.onPause()
        // Pairs with onResume, so only the page on screen has isCurrentPage set.
        viewModel.isCurrentPage = false
    }

    override val layoutId = R.layout.fragment_profile_page
    val binding: FragmentProfilePageBinding by viewBinding(FragmentProfilePageBinding::class.java, 1)

    /**
     * Built on first read: headerAdapter and messageHost from the shared ProfileFactory instances,
     * mediaAdapter and itemAdapter from ProfilePageCallback types 2 and 1.
     */
    val headerAdapter by lazy(ProfileFactory.ADAPTER_PROVIDER)
    val mediaAdapter by lazy(ProfilePageCallback(this, 2))
    val messageHost by lazy(ProfileFactory.DEPENDENCY_PROVIDER)
    val itemAdapter by lazy(ProfilePageCallback(this, 1))
    /**
     * Stays true until the first onResume, so the initial load runs once per fragment instance,
     * not on every return to the page.
     */
    private var loadPending = true
    override fun onResume() {
        super.onResume()
        // The pager resumes only the page it shows.
        viewModel.isCurrentPage = true
        if (loadPending) {
            loadPending = false
            val viewModel = viewModel
            // The first load runs in viewModelScope, so it keeps going if the page pauses or its
            // view is destroyed.
            viewModel.viewModelScope.launch(block = ProfileRefreshCoroutine(viewModel))
        }
    }
}
