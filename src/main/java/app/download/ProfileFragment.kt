package app.download

import androidx.fragment.app.viewModels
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

    val viewModel: ProfileViewModel by viewModels()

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
            com.bumptech.glide.e_2.g(viewModel.dismissEvents)
        }
    }

    /**
     * The integer given to each handler selects what it does with that stream. Within each handler
     * type the numbers here are all distinct, so moving one to another stream changes behaviour.
     */
    override fun observeViewModel() {
        observeState(viewModel.canDownload, ProfileEventHandler(this, 11))
        observeEvent(viewModel.dismissEvents, ProfileEventHandler(this, 22))
        observeState(viewModel.isBusy, ToolbarActionHandler(this, 3))
        observeState(viewModel.isSaving, ToolbarActionHandler(this, 4))
        observeState(viewModel.hasFile, ToolbarActionHandler(this, 5))
        observeState(viewModel.items, ToolbarActionHandler(this, 6))
        observeState(viewModel.selectionCount, ToolbarActionHandler(this, 7))
        observeState(viewModel.progressEvents, ToolbarActionHandler(this, 8))
        observeState(viewModel.resumeEvents, ToolbarActionHandler(this, 9))
        observeEvent(viewModel.source, ProfileEventHandler(this, 1))
        observeEvent(viewModel.permissionEvents, ProfileEventHandler(this, 2))
        observeState(viewModel.hasLoaded, ProfileEventHandler(this, 3))
        observeState(viewModel.progressState, ProfileEventHandler(this, 4))
        observeState(viewModel.isViewMode, ProfileEventHandler(this, 5))
        // Errors go through collectErrors with ErrorDialogHandler, not observeEvent.
        collectErrors(viewModel.errorEvents, ErrorDialogHandler(this, 1))
        observeEvent(viewModel.navigationEvents, ProfileEventHandler(this, 7))
        observeEvent(viewModel.openEvents, ProfileEventHandler(this, 8))
        observeEvent(viewModel.shareEvents, ProfileEventHandler(this, 9))
        observeEvent(viewModel.cancelEvents, ProfileEventHandler(this, 10))
        observeEvent(viewModel.requestEvents, ProfileEventHandler(this, 12))
        observeEvent(viewModel.retryEvents, ProfileEventHandler(this, 13))
        observeEvent(viewModel.successEvents, ProfileEventHandler(this, 14))
        observeEvent(viewModel.clickEvents, ProfileEventHandler(this, 15))
        observeState(viewModel.modeEvents, ProfileEventHandler(this, 16))
        observeState(viewModel.stateEvents, ProfileEventHandler(this, 17))
        observeState(viewModel.mediaEvents, ProfileEventHandler(this, 18))
        observeEvent(viewModel.toastEvents, ProfileEventHandler(this, 19))
        observeEvent(viewModel.resultEvents, ProfileEventHandler(this, 20))
        observeEvent(viewModel.tipEvents, ProfileEventHandler(this, 21))
        observeEvent(viewModel.linkResolver, ProfileEventHandler(this, 23))
        observeEvent(viewModel.messageEvents, ProfileEventHandler(this, 24))
        observeEvent(viewModel.fileEvents, ProfileEventHandler(this, 26))
        observeEvent(viewModel.downloadEvents, ProfileEventHandler(this, 27))
        observeEvent(viewModel.saveEvents, ProfileEventHandler(this, 28))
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

    companion object
}
