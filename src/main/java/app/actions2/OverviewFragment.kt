/*
 * Hosts the overview screen as a BaseFragment whose MediaLibraryViewModel comes from
 * ViewModelFactory. Views and helpers sit behind lazies, so each is built on first read and then
 * reused; several are re-exposed as ItemAdapter sections through unchecked casts. setupViews wires
 * insets, listeners and the list adapter, while observeViewModel attaches one collector per
 * view-model state or event flow. Back presses and unhiding hand their decisions to actions
 * launched in viewModelScope, so those run on after the callback returns.
 */
package app.actions2

import adapters.OverviewAdapter
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.adapter.ItemAdapter
import app.startup.StoragePermissionHelper
import database.DatabaseHolder
import base.BaseFragment
import callbacks.BindingInsetsCallback
import com.vellator.instasave.R
import com.vellator.instasave.databinding.FragmentOverviewBinding
import extensions.collectEvents
import extensions.collectState
import insets.applySystemBarsPadding
import insets.doOnApplyWindowInsets
import kotlinx.coroutines.launch
import lists.OverviewListAdapter
import menu.MenuController
import viewutils.setOnSafeClickListener
import viewutils.viewBinding

class OverviewFragment : BaseFragment<MediaLibraryViewModel>() {
    override val layoutId: Int = R.layout.fragment_overview
    val viewModel: MediaLibraryViewModel by viewModels { ViewModelFactory() }
    val binding: FragmentOverviewBinding by viewBinding(this, FragmentOverviewBinding::class.java, 1)
    private val menuLazy = lazy(OverviewLazyDefaults.MENU)
    private val toolbarLazy = lazy(OverviewLazyDefaults.TOOLBAR)
    /**
     * Each initializer gets the fragment and a number and runs once, on first access, so each lazy
     * keeps its own cached instance.
     */
    private val refreshLazy = lazy(OverviewLazyValue(this, 5))
    private val emptyViewLazy = lazy(OverviewLazyValue(this, 6))
    private val errorViewLazy = lazy(OverviewLazyValue(this, 10))
    private val adapterLazy = lazy(OverviewLazyValue(this, 8))
    private val loaderLazy = lazy(OverviewLazyValue(this, 4))
    private val pagerLazy = lazy(OverviewLazyValue(this, 3))
    val bottomBarLazy = lazy(OverviewLazyDefaults.BOTTOM_BAR)
    private val headerLazy = lazy(OverviewLazyValue(this, 1))

    // The sections under the names the handlers give them, in the list's order: the favourites,
    // the last profiles, the error row, the feed's posts, the stories, the login row.
    val itemsLazy get() = refreshLazy.section()
    val secondaryLazy get() = emptyViewLazy.section()
    val profilesLazy get() = loaderLazy.section()
    val postsLazy get() = adapterLazy.section()
    val storiesLazy get() = errorViewLazy.section()
    val noticeLazy get() = pagerLazy.section()
    val postsAdapter get() = getAdapter()

    @Suppress("UNCHECKED_CAST")
    private fun Lazy<Any>.section() = this as Lazy<ItemAdapter>

    @Suppress("UNCHECKED_CAST")
    val permissionHelperLazy = lazy(ComponentFactory.permissionHelperFactory) as Lazy<StoragePermissionHelper>

    @Suppress("UNCHECKED_CAST")
    val databaseHolderLazy = lazy(ComponentFactory.databaseHolderFactory) as Lazy<DatabaseHolder>

    fun getAdapter(): OverviewAdapter = adapterLazy.value as OverviewAdapter

    /**
     * Back leaves a delete mode first, else closes the screen; the check runs in viewModelScope.
     */
    override fun onBackPressed() {
        val model = viewModel
        // The launched action gets that coroutine as its scope; onBackPressed returns at once,
        // before RefreshOnStartAction picks its branch.
        model.viewModelScope.launch { RefreshOnStartAction(model)(this) }
    }

    override fun setupViews() {
        (menuLazy.value as MenuController).attach(this)
        val views = binding
        doOnApplyWindowInsets(views.toolbar, BindingInsetsCallback(views, 6))
        // The list and placeholder take system bar padding, while the toolbar gets its insets
        // through BindingInsetsCallback.
        applySystemBarsPadding(views.recyclerView)
        applySystemBarsPadding(views.placeholder)

        views.toolbar.setOnBackClickListener(OverviewClickAction(this, 0))
        // A pull asks the view model to load content again; this listener does not stop the
        // spinner itself.
        views.swipeRefresh.setOnRefreshListener { viewModel.loadContent() }
        setOnSafeClickListener(views.actionButton, 0L, OverviewClickAction(this, 1), 3)

        // headerLazy is first read here, so the OverviewListAdapter is created during view setup.
        views.recyclerView.adapter = headerLazy.value as OverviewListAdapter
    }

    /**
     * State flows use collectState, one-shot events collectEvents, and the stories, items and
     * highlights flows collectWithLifecycle with OverviewFlowCollector; the integer passed with
     * the fragment tells the collectors of one class apart.
     */
    override fun observeViewModel() {
        // ObserveOverviewAction sets onlineState and resultState as opposites, so these two
        // collectors carry the same check.
        collectState(this, viewModel.onlineState, OverviewStateCollector(this, 11))
        collectEvents(this, viewModel.refreshEvent, OverviewStateCollector(this, 22))
        collectEvents(this, viewModel.errorEvent, OverviewStateCollector(this, 26))
        collectState(this, viewModel.profileState, OverviewStateCollector(this, 27))
        collectState(this, viewModel.headerState, OverviewStateCollector(this, 28))
        collectWithLifecycle(viewModel.storiesState, OverviewFlowCollector(this, 0))
        collectWithLifecycle(viewModel.itemsState, OverviewFlowCollector(this, 1))
        collectWithLifecycle(viewModel.highlightsState, OverviewFlowCollector(this, 2))
        collectState(this, viewModel.resultState, OverviewStateCollector(this, 29))
        collectState(this, viewModel.offlineState, OverviewStateCollector(this, 1))
        collectState(this, viewModel.emptyState, OverviewStateCollector(this, 2))
        collectState(this, viewModel.refreshingState, OverviewStateCollector(this, 3))
        collectEvents(this, viewModel.openPostEvent, OverviewStateCollector(this, 4))
        collectEvents(this, viewModel.openStoryEvent, OverviewStateCollector(this, 5))
        collectEvents(this, viewModel.openHighlightEvent, OverviewStateCollector(this, 6))
        collectEvents(this, viewModel.openReelEvent, OverviewStateCollector(this, 7))
        collectEvents(this, viewModel.openProfileEvent, OverviewStateCollector(this, 8))
        collectEvents(this, viewModel.openLoginEvent, OverviewStateCollector(this, 9))
        collectEvents(this, viewModel.showErrorDialogEvent, OverviewStateCollector(this, 12))
        collectEvents(this, viewModel.showDownloadDialogEvent, OverviewStateCollector(this, 13))
        collectEvents(this, viewModel.downloadStartedEvent, OverviewStateCollector(this, 14))
        collectEvents(this, viewModel.shareEvent, OverviewStateCollector(this, 15))
        collectEvents(this, viewModel.copyLinkEvent, OverviewStateCollector(this, 16))
        collectEvents(this, viewModel.openSettingsEvent, OverviewStateCollector(this, 17))
        collectEvents(this, viewModel.showPremiumEvent, OverviewStateCollector(this, 18))
        collectEvents(this, viewModel.showAdEvent, OverviewStateCollector(this, 19))
        collectEvents(this, viewModel.openBrowserEvent, OverviewStateCollector(this, 20))
        collectEvents(this, viewModel.showRateDialogEvent, OverviewStateCollector(this, 21))
        collectEvents(this, viewModel.closeScreenEvent, OverviewStateCollector(this, 23))
        collectEvents(this, viewModel.scrollToTopEvent, OverviewStateCollector(this, 24))
        collectEvents(this, viewModel.requestPermissionEvent, OverviewStateCollector(this, 25))
    }

    override fun onHiddenChanged(hidden: Boolean) {
        val recyclerView = binding.recyclerView
        // While hidden the list suppresses its layout passes; on showing, the resume is posted so
        // it runs on a later main-loop turn instead of inside this callback.
        if (hidden) {
            recyclerView.suppressLayout(true)
        } else {
            recyclerView.apply {
                post {
                    suppressLayout(false)
                }
            }
        }
        super.onHiddenChanged(hidden)
        if (!hidden) {
            val model = viewModel
            // The background sync action is launched only on becoming visible, and in
            // viewModelScope rather than the fragment's.
            model.viewModelScope.launch { SyncIfBackgroundEnabledAction(model)(this) }
        }
    }

    companion object
}
