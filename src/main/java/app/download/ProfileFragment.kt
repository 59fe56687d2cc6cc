package app.download

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import androidx.fragment.app.viewModels
import app.bindingadapter.MenuAdapterSource
import app.model2.ItemModel
import app.startup.StoragePermissionHelper
import database.DatabaseHolder
import androidx.lifecycle.viewModelScope
import base.BaseFragment
import com.vellator.instasave.R
import com.vellator.instasave.databinding.FragmentProfileBinding
import common.DownloadButtonClickListener
import errors.ErrorDialogHandler
import flow.observeEvent
import flow.observeState
import insets.applyInsets
import insets.applySystemBarsPadding
import kotlinx.coroutines.launch
import list.createDelegationAdapter
import menu.DownloadMenuDelegate
import model.ProfileDownloadMode
import navigation.BackPressHandler
import pages.ProfilePageFragment
import sheet.BottomSheet
import app.analytics.NetworkAnalyticsLogger
import viewbinding.viewBinding

class ProfileFragment :
    BaseFragment<ProfileViewModel>(),
    BackPressHandler {
    override val layoutId: Int = R.layout.fragment_profile

    val viewModel: ProfileViewModel by viewModels(factoryProducer = { FactoryViewModel(this, 0) })

    /**
     * The number passed here is part of the binding setup. Keep it as it is.
     */
    val binding: FragmentProfileBinding by viewBinding(FragmentProfileBinding::class.java, 1)

    val downloadMenuAdapter by lazy(ProfileFragmentLazyInit(this, 0))

    val errorHandler by lazy(ProfileFragmentLazyInit(this, 6))

    val networkAnalyticsLogger by lazy(ProfileSingletons.ANALYTICS_LOGGER)

    /**
     * Held in a field so that onDestroyView removes the same listener instance that setupViews
     * added.
     */
    val endedVideoListener = EndedVideoListener(this, 0)

    val downloadManager by lazy(ProfileSingletons.DOWNLOAD_MANAGER)

    /**
     * Null when no sheet is shown. A back press dismisses it if one is shown.
     */
    var bottomSheet: BottomSheet? = null

    // Calls the action for every child page fragment of this screen.
    fun forEachChildFragment(action: (ProfilePageFragment) -> Unit) {
        // Only children of this fragment are visited. Children that are not ProfilePageFragment
        // are skipped.
        val fragments = childFragmentManager.fragments
        for (fragment in fragments) {
            if (fragment is ProfilePageFragment) {
                action(fragment)
            }
        }
    }

    // Leaves the download mode first; closes the screen only in the view mode.
    override fun onBackPressed() {
        // Dismissed before the mode check, so any open sheet closes on every back press, whichever
        // branch runs next.
        bottomSheet?.dismiss(false)

        val viewModel = viewModel
        // In download mode a back press only switches back to view mode and the screen stays open.
        if (viewModel.mode == ProfileDownloadMode.DOWNLOAD) {
            viewModel.setMode(ProfileDownloadMode.VIEW)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The integer given to each handler selects what it does with that stream. Within each handler
     * type the numbers here are all distinct, so moving one to another stream changes behaviour.
     */
    override fun observeViewModel() {
        observeState(viewModel.canDownload, ProfileEventHandler(this, 11))
        observeEvent(viewModel.dismissEvents, ProfileEventHandler(this, 22))
        observeState(viewModel.fileName, ToolbarActionHandler(this, 3))
        observeState(viewModel.nameInput, ToolbarActionHandler(this, 4))
        observeState(viewModel.folderName, ToolbarActionHandler(this, 5))
        observeState(viewModel.isReady, ToolbarActionHandler(this, 6))
        observeState(viewModel.isChecking, ToolbarActionHandler(this, 7))
        observeState(viewModel.hasFile, ToolbarActionHandler(this, 8))
        observeState(viewModel.items, ToolbarActionHandler(this, 9))
        observeEvent(viewModel.permissionEvents, ProfileEventHandler(this, 2))
        observeState(viewModel.isDone, ProfileEventHandler(this, 3))
        observeState(viewModel.isBusy, ProfileEventHandler(this, 4))
        observeState(viewModel.isSaving, ProfileEventHandler(this, 5))
        // Errors go through collectErrors with ErrorDialogHandler, not observeEvent.
        collectErrors(viewModel.errorEvents, ErrorDialogHandler(this, 1))
        observeEvent(viewModel.navigationEvents, ProfileEventHandler(this, 7))
        observeEvent(viewModel.openEvents, ProfileEventHandler(this, 8))
        observeEvent(viewModel.requestEvents, ProfileEventHandler(this, 9))
        observeEvent(viewModel.cancelEvents, ProfileEventHandler(this, 10))
        observeEvent(viewModel.shareEvents, ProfileEventHandler(this, 12))
        observeEvent(viewModel.retryEvents, ProfileEventHandler(this, 13))
        observeEvent(viewModel.modeEvents, ProfileEventHandler(this, 14))
        observeState(viewModel.selectAll, ProfileEventHandler(this, 15))
        observeState(viewModel.isViewMode, ProfileEventHandler(this, 16))
        observeState(viewModel.isDownloadMode, ProfileEventHandler(this, 17))
        observeState(viewModel.selectionCount, ProfileEventHandler(this, 18))
        observeEvent(viewModel.saveEvents, ProfileEventHandler(this, 19))
        observeEvent(viewModel.resultEvents, ProfileEventHandler(this, 20))
        observeEvent(viewModel.messageEvents, ProfileEventHandler(this, 21))
        observeEvent(viewModel.linkResolver, ProfileEventHandler(this, 23))
        observeEvent(viewModel.tipEvents, ProfileEventHandler(this, 24))
        observeEvent(viewModel.toastEvents, ProfileEventHandler(this, 26))
        observeEvent(viewModel.successEvents, ProfileEventHandler(this, 27))
        observeEvent(viewModel.fileEvents, ProfileEventHandler(this, 28))
        observeEvent(viewModel.selectionEvents, ProfileEventHandler(this, 29))
        observeEvent(viewModel.readyEvents, ToolbarActionHandler(this, 0))
        observeEvent(viewModel.checkEvents, ToolbarActionHandler(this, 1))
        observeEvent(viewModel.doneEvents, ToolbarActionHandler(this, 2))
    }

    override fun setupViews() {
        // Paired with removeListener in onDestroyView, so the listener lives only as long as this
        // view.
        binding.playerView.addListener(endedVideoListener)
        (networkAnalyticsLogger as NetworkAnalyticsLogger).logScreen(this)

        binding.apply {
            // The toolbar uses its own insets listener, the bottom bar a shared handler, and the
            // content only system bar padding.
            toolbar.applyInsets(ProfileInsetsListener(this, 0))
            bottomBar.applyInsets(ProfileInsetsHandlers.BOTTOM_BAR)
            contentContainer.applySystemBarsPadding()
        }

        binding.apply {
            // Inside apply, `this` is the binding, so the fragment is named explicitly. Below,
            // DownloadButtonClickListener gets both the fragment and the binding.
            toolbar.setOnBackClickListener(ProfileClickListener(this@ProfileFragment, 0))
            toolbar.setOnIconClickListener(ProfileClickListener(this@ProfileFragment, 1))
            actionButton.setOnClickListener(ProfileClickListener(this@ProfileFragment, 2))
            headerButton.setOnClickListener(ProfileClickListener(this@ProfileFragment, 3))
            infoButton.setOnClickListener(ProfileClickListener(this@ProfileFragment, 4))
            downloadButton.setOnClickListener(DownloadButtonClickListener(1, this@ProfileFragment, this))
        }

        // PageChangeListener's kind 0: the page shown goes to fileEvents.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = viewModel.fileEvents.emit(position)
        })

        binding.recyclerView.adapter =
            createDelegationAdapter(
                downloadMenuAdapter as DownloadMenuDelegate,
            )
    }

    override fun onDestroyView() {
        binding.playerView.removeListener(endedVideoListener)
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Each time the screen becomes visible again, the open sequence runs again. It is launched
        // in viewModelScope, so it is not tied to the fragment's view.
        if (!hidden) {
            val viewModel = viewModel
            viewModel.viewModelScope.launch { viewModel.openSequence() }
        }
    }

    // The handlers reach the screen's parts and view model under these names.
    val binding4 get() = binding
    val profileViewModel get() = viewModel
    val adapterLazy = lazy { downloadMenuAdapter as MenuAdapterSource }
    val popupMenuLazy = lazy { ProfileMenu(this) }
    val helperLazy = lazy { DatabaseHolder.getInstance(requireContext()) }
    val analyticsLazy = lazy(ProfileFragmentLazyInit(this, 3))

    // The screen shows itself anew (a new view) as it does when it is shown again: the open
    // sequence runs.
    override fun onViewReady() = onHiddenChanged(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The storage gate's result is registered before the screen starts.
        (analyticsLazy.value as StoragePermissionHelper).registerLauncher(this)
    }

    companion object {
        /** The profile screen of a profile: by its username, or with its header (ARG_PROFILE). */
        fun newInstance(item: ItemModel) = ProfileFragment().apply {
            arguments = Bundle().apply { putSerializable("ARG_PROFILE", item) }
        }

        fun forEachChildFragment(fragment: ProfileFragment, action: (Any?) -> Any?) = fragment.forEachChildFragment { action(it) }
    }
}
