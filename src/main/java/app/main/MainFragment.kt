/*
 * Builds the home screen as a two-page ViewPager, with the main page at index 0 and the menu page
 * at index 1, and connects it to PromoViewModel. setupViews puts both page bindings into the
 * pager, sets up the posts grid and routes clicks and text edits to the view model.
 * observeViewModel turns the view model's states into view properties and its one-shot actions
 * into toasts, dialogs, intents, timer calls and presenter navigation. The page shown and
 * isMenuOpened are kept in step in both directions. Listeners added in setupViews to the lazily
 * created adapter are stored in fields so that onDestroyView can remove them.
 */
package app.main

import android.content.Intent
import android.net.Uri
import android.text.Html
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.animation.AnimationState
import app.banner.BannerHelper
import app.base.BaseFragment
import app.navigation.BackPressHandler
import app.observe.observeActionWith
import app.observe.observeStateWith
import ui.main.MainPageTransformer
import app.pager.ViewsPagerAdapter
import app.posts.PostsAdapter
import app.resources.ResourcesHelper
import app.screen.ScreenContract
import app.clipboard.ClipboardHelper
import app.ui.dialog.DialogHost
import app.ui.dialog.PremiumOfferDialog
import app.ui.dialog.showOffer
import app.ui.applyInsets
import app.ui.applyStatusBarHeightPadding
import app.util.Ext
import com.vellator.instasave.R
import com.vellator.instasave.databinding.FragmentMainBinding
import com.vellator.instasave.databinding.LayoutMainBinding
import com.vellator.instasave.databinding.LayoutMainMenuBinding
import com.vellator.instasave.mvvm.main.activity.presentation.MainActivity
import kotlinx.coroutines.launch

/**
 * The home screen fragment: the main page and the menu page shown in one view pager.
 */
class MainFragment : BaseFragment<PromoViewModel>(),
    BackPressHandler,
    ScreenContract, DialogHost {

    companion object {}

    override val layoutRes: Int = R.layout.fragment_main

    /**
     * The factory builds the instance, which is scoped to this fragment and survives configuration
     * changes, as viewModels instances do.
     */
    val viewModel: PromoViewModel by viewModels(factoryProducer = { PromoViewModel.Factory })
    private val binding: FragmentMainBinding by Ext.viewBinding(this, FragmentMainBinding::class.java, 1)
    /**
     * This root and bindingMenuPage's root become pages 0 and 1 of the pager in setupViews.
     */
    val bindingMainPage: LayoutMainBinding by Ext.viewBinding(this, LayoutMainBinding::class.java, 2)
    val bindingMenuPage: LayoutMainMenuBinding by Ext.viewBinding(this, LayoutMainMenuBinding::class.java, 2)

    /**
     * These lazy helpers belong to the fragment instance, not to its view, so they outlive a
     * destroyed view; anything they hold on the view must be released in onDestroyView.
     */
    private val presenter: ScreenPresenter by lazy { ScreenPresenter(this) }
    private val adapter: PostsAdapter by lazy { PostsAdapter(this) }
    private val bannerHelper: BannerHelper by lazy { BannerHelper() }
    private val menuHelper: MainMenuHelper by lazy { MainMenuHelper(this) }
    /**
     * This one is built directly rather than through viewModels, so it is recreated with the
     * fragment and not kept across configuration changes.
     */
    private val mainVm: MainViewModel by lazy { MainViewModel() }
    /**
     * requireContext throws until the fragment is attached, so this must not be read earlier.
     */
    val clipboardHelper: ClipboardHelper by lazy { ClipboardHelper(requireContext()) }
    /**
     * These three are set in setupViews and cleared in onDestroyView; the two listeners are kept
     * so the exact instances can be unregistered later.
     */
    private var animationState: AnimationState? = null
    private var dataObserver: RecyclerView.AdapterDataObserver? = null
    private var pagesUpdatedListener: (() -> Unit)? = null

    override fun onBackPressed() {
        // Page 1 is the menu; closing it goes through isMenuOpened, whose observer moves the pager
        // back to page 0.
        if (binding.viewPager.currentItem == 1) {
            viewModel.isMenuOpened.value = false
        } else {
            com.bumptech.glide.e_2.g(viewModel.backPressed)
        }
    }

    override fun observeViewModel() {
        observeStateWith(viewModel.isLoading) { bindingMainPage.btnDownload.isEnabled = !it }
        observeStateWith(viewModel.isClearVisible) { bindingMainPage.btnClear.isVisible = it }
        observeStateWith(viewModel.isTimerVisible) { bindingMainPage.timer.isVisible = it }
        // ViewPager ignores a setCurrentItem to the page already shown, so the round trip with the
        // page listener in setupViews settles instead of looping.
        observeActionWith(viewModel.isMenuOpened) { binding.viewPager.setCurrentItem(if (it) 1 else 0, true) }
        observeStateWith(viewModel.isRefreshVisible) { bindingMainPage.btnRefresh.isVisible = it }
        observeStateWith(viewModel.isSubscriptionVisible) { bindingMainPage.btnSubscription.isVisible = it }
        observeStateWith(viewModel.isDirectLinkVisible) { bindingMainPage.btnDirectLink.isVisible = it }
        observeStateWith(viewModel.isMessengersVisible) { bindingMainPage.btnMessengers.isVisible = it }
        observeStateWith(viewModel.isProfileVisible) { bindingMainPage.btnProfile.isVisible = it }
        observeActionWith(viewModel.backPressed) { requireActivity().finish() }
        observeActionWith(viewModel.message) { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
        observeActionWith(viewModel.messageRes) { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
        observeActionWith(viewModel.openUrl) { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
        observeActionWith(viewModel.startIntent) { startActivity(it) }
        observeActionWith(viewModel.shareText) {
            // The text is shared through the system chooser with no title.
            val send = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, it)
            startActivity(Intent.createChooser(send, null))
        }
        observeActionWith(viewModel.scrollToTop) { bindingMainPage.rvPosts.scrollToPosition(0) }
        observeActionWith(viewModel.refreshPosts) { adapter.refresh() }
        observeActionWith(viewModel.retryPosts) { adapter.retry() }
        // Each emitted dialog fragment is shown in the child fragment manager without a tag.
        observeActionWith(viewModel.showDialog) { it.show(childFragmentManager, null) }
        observeActionWith(viewModel.openMenuPage) { binding.viewPager.currentItem = 1 }
        observeActionWith(viewModel.closeMenuPage) { binding.viewPager.currentItem = 0 }
        observeActionWith(viewModel.startTimer) { bindingMainPage.timer.start(it) }
        observeActionWith(viewModel.stopTimer) { bindingMainPage.timer.stop() }
        observeActionWith(viewModel.showPremiumBanner) { bannerHelper.show(this@MainFragment) }
        observeActionWith(viewModel.showRateDialog) { presenter.showRateDialog() }
        observeActionWith(viewModel.showWhatsNew) { presenter.showWhatsNew() }
        observeStateWith(viewModel.isPremium) { menuHelper.setPremium(it) }
        observeStateWith(viewModel.isArrowVisible) { bindingMainPage.ivArrow.isVisible = it }
        observeStateWith(viewModel.isSettingsVisible) { bindingMainPage.btnSettings.isVisible = it }
        observeStateWith(viewModel.isSaveEnabled) { bindingMainPage.btnSave.isEnabled = it }
        observeStateWith(viewModel.isSizeVisible) { bindingMainPage.btnSize.isVisible = it }
        observeActionWith(viewModel.openHistory) { presenter.openHistory() }
        observeActionWith(viewModel.openSettings) { presenter.openSettings() }
        observeActionWith(viewModel.openSubscription) { presenter.openSubscription() }
        observeActionWith(viewModel.openLogin) { presenter.openLogin() }
        observeActionWith(viewModel.openHelp) { presenter.openHelp() }
        observeActionWith(viewModel.openAboutUs) { presenter.openAboutUs() }
        observeCommands(viewModel.commands) { presenter.handle(it) }
        observeStateWith(viewModel.adsFreeTime) { bindingMainPage.timer.setTime(it) }
        observeStateWith(viewModel.isDownloadsVisible) { bindingMainPage.btnDownloads.isVisible = it }
        // The shown error dialog is kept so that a new error replaces it.
        var errorDialog: AlertDialog? = null
        observeActionWith(viewModel.showError) { message ->
            errorDialog?.dismiss()
            errorDialog = AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
        observeStateWith(viewModel.isFavouritesVisible) { bindingMainPage.btnFavourites.isVisible = it }
        // Every new posts value is handed to the adapter bound to the fragment's lifecycle.
        observeStateWith(viewModel.posts) { adapter.submitData(lifecycle, it) }
        observeActionWith(viewModel.clearFocus) { requireView().clearFocus() }
        observeActionWith(viewModel.favouriteAdded) { animationState?.start() }
        observeActionWith(viewModel.isRemoveAdsVisible) { bindingMenuPage.btnRemoveAds.isVisible = it }
        observeStateWith(viewModel.profile) { mainVm.render(it) }
        observeActionWith(viewModel.openAppearance) { presenter.openAppearance() }
        // A link of the service other than a profile is downloaded once storage may be written.
        observeActionWith(viewModel.openUrlEvent) { url ->
            bannerHelper.ensureStoragePermission { granted -> if (granted) presenter.download(url as String) }
        }
        observeActionWith(viewModel.openProfileEvent) { presenter.handle(it!!) }
        // The comparison stops an echo: setText would fire doAfterTextChanged, push the same text
        // back through onUrlChanged and reset the cursor.
        observeStateWith(viewModel.url) { if (bindingMainPage.urlInput.text.toString() != it) bindingMainPage.urlInput.setText(it) }
        // The free-premium offer: its sheet's "try" starts the trial through this view model.
        observeActionWith(viewModel.freePremiumOfferEvent) { lifecycleScope.launch { PremiumOfferDialog.showOffer(this@MainFragment, viewModel.checker) } }
        // The screen's routes and its error counter, by the handler kinds of their events.
        observeActionWith(viewModel.historyEvent, FragmentActionHandler(this, 4)::invoke)
        observeActionWith(viewModel.settingsEvent, FragmentActionHandler(this, 5)::invoke)
        observeActionWith(viewModel.downloadsEvent, FragmentActionHandler(this, 7)::invoke)
        observeActionWith(viewModel.helpEvent, FragmentActionHandler(this, 2)::invoke)
        observeActionWith(viewModel.notificationsEvent, FragmentActionHandler(this, 12)::invoke)
        observeActionWith(viewModel.rateEvent, FragmentActionHandler(this, 14)::invoke)
        observeStateWith(viewModel.totalCountState, FragmentActionHandler(this, 22)::invoke)
        observeStateWith(viewModel.hasTotalState, FragmentActionHandler(this, 23)::invoke)
        // The lifetime sale's timer started or ended: the countdown follows.
        observeActionWith(viewModel.saleTimerTick) { lifecycleScope.launch { viewModel.onViewReady() } }
        observeActionWith(viewModel.saleEndChannel) { lifecycleScope.launch { viewModel.onViewReady() } }
        // The offer's free premium started (FreeTrialActivator): its timer and the premium parts follow.
        observeStateWith(viewModel.premiumState) { if (it == true) lifecycleScope.launch { viewModel.onViewReady() } }
    }

    override fun setupViews() {
        bindingMainPage.timer.lifecycle = lifecycle
        bannerHelper.registerLauncher(this)
        val mainPage = bindingMainPage
        // Each inset listener pads its view's bottom by the system bottom inset, so the grid, the
        // bottom panel and the menu scroll clear the navigation bar.
        mainPage.rvPosts.applyInsets { _, insets -> mainPage.rvPosts.updatePadding(bottom = insets.bottom) }
        mainPage.topBar.applyStatusBarHeightPadding()
        mainPage.bottomPanel.applyInsets { _, insets -> mainPage.bottomPanel.updatePadding(bottom = insets.bottom) }
        bindingMenuPage.svMenu.applyInsets { view, insets -> view.updatePadding(bottom = insets.bottom) }

        // In right-to-left layouts the arrow is mirrored about its vertical axis so that it points
        // the other way.
        if (Ext.isRtl()) {
            bindingMainPage.ivArrow.rotationY = 180f
        }

        // The main page and the menu page are the two pages of the pager.
        binding.viewPager.adapter = ViewsPagerAdapter(
            requireContext(), listOf(
                bindingMainPage.root,
                bindingMenuPage.root
            )
        )
        binding.viewPager.setPageTransformer(false, MainPageTransformer(requireContext()))
        // A swipe reports the new page to the view model: position 1 sets isMenuOpened to true,
        // and position 0 sets it to false.
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                viewModel.isMenuOpened.value = position == 1
            }
        })
        bindingMainPage.btnFavourites.setImageDrawable(ResourcesHelper.getDrawable(requireContext(), R.drawable.ic_main_favourite))
        // The favourite button's animation is started by the favouriteAdded action and released in
        // onDestroyView.
        animationState = AnimationState(bindingMainPage.btnFavourites)
        bindingMainPage.rvPosts.apply {
            // With splitting off, a multi-touch gesture goes to one child only, so two cells
            // cannot be pressed at once; 20 off-screen rows are cached, and the grid has 3
            // columns.
            isMotionEventSplittingEnabled = false
            setItemViewCacheSize(20)
            layoutManager = GridLayoutManager(context, 3)
            adapter = this@MainFragment.adapter
        }

        // Items inserted at position 0, such as a fresh first page after a refresh, scroll the
        // grid to the top so they are visible; inserts further down leave the scroll position
        // alone.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                if (positionStart == 0) {
                    bindingMainPage.rvPosts.scrollToPosition(0)
                }
            }
        }.also { dataObserver = it })

        // The lambda is kept in a field because removal needs this same instance; a new lambda
        // would not match. The view model gets the adapter's current item count.
        val onPagesUpdated: () -> Unit = {
            viewModel.onPagesUpdated(adapter.itemCount)
        }
        pagesUpdatedListener = onPagesUpdated
        adapter.addOnPagesUpdatedListener(onPagesUpdated)

        // Every edit, including the programmatic setText in observeViewModel, reaches the view
        // model as a string.
        bindingMainPage.urlInput.doAfterTextChanged { viewModel.onUrlChanged(it.toString()) }
        with(bindingMainPage) {
            Ext.setControlledClickListener(btnDownload) { viewModel.onDownloadClick() }
            Ext.setControlledClickListener(btnSave) { viewModel.onSaveClick() }
            Ext.setControlledClickListener(btnDownloads) { viewModel.onDownloadsClick() }
            Ext.setControlledClickListener(btnSize) { viewModel.onSizeClick() }
            ivArrow.setOnClickListener { viewModel.onArrowClick() }
            Ext.setControlledClickListener(btnSettings) { viewModel.onSettingsClick() }
            Ext.setControlledClickListener(btnSubscription) { viewModel.onSubscriptionClick() }
            // Favourites uses a 2000 ms period, so repeated taps within two seconds after a
            // handled one are dropped by the controlled listener.
            Ext.setControlledClickListener(btnFavourites, period = 2000L) { viewModel.onFavouritesClick() }
            Ext.setControlledClickListener(btnRefresh) { viewModel.onRefreshClick() }
            Ext.setControlledClickListener(btnMessengers) { viewModel.onMessengersClick() }
            Ext.setControlledClickListener(btnProfile) { viewModel.onProfileClick() }
            Ext.setControlledClickListener(btnDirectLink) { viewModel.onDirectLinkClick() }
            timer.setOnFinishListener {
                viewModel.onTimerFinished()
            }
            btnClear.setOnClickListener {
                viewModel.clearUrl()
            }
            pasteButton.setOnClickListener(ClickHandler(this@MainFragment, 1))
        }

        with(bindingMenuPage) {
            btnWhatsNew.setOnClickListener { viewModel.onWhatsNewClick() }
            btnBack.setOnClickListener { viewModel.onMenuBackClick() }
            btnShare.setOnClickListener { viewModel.onShareClick() }
            btnDeveloper.setOnClickListener { viewModel.onDeveloperClick() }
            btnDeveloper.setText(Html.fromHtml("<b>Patched by:&nbsp;</b><font color=\"#FF9300\">example_user</font> \uD83D\uDC7B"))
            btnHelp.setOnClickListener { viewModel.onHelpClick() }
            btnAboutUs.setOnClickListener { viewModel.onAboutUsClick() }
            btnRemoveAds.setOnClickListener { viewModel.onRemoveAdsClick() }
        }
        menuHelper.bindRows()

        // onViewReady suspends, so it runs in the fragment's lifecycle scope and is cancelled when
        // that scope ends.
        lifecycleScope.launch {
            viewModel.onViewReady()
        }
    }

    // A profile's link shared to the app opens the profile, as a typed one does.
    override fun onResume() {
        super.onResume()
        // If the host is not MainActivity there is nothing to read; the shared link is cleared
        // before it is opened, so a later resume does not open it again.
        val host = activity as? MainActivity ?: return
        host.sharedUrl?.let { host.sharedUrl = null; viewModel.openLink(it) }
    }

    override fun onDestroyView() {
        this.animationState = null
        // The adapter outlives the view, so its observer and listener are removed here; otherwise
        // each recreated view would add another pair that still points at the old views.
        dataObserver?.let { adapter.unregisterAdapterDataObserver(it) }
        dataObserver = null
        pagesUpdatedListener?.let { adapter.removeOnPagesUpdatedListener(it) }
        pagesUpdatedListener = null
        // Detaching the adapter lets the RecyclerView and its item views be released while the
        // adapter itself stays with the fragment.
        bindingMainPage.rvPosts.adapter = null
        super.onDestroyView()
    }
}
