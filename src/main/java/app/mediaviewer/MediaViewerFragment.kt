/*
 * Shows media as swipeable pages in a ViewPager2 and connects the screen to DownloadViewModel.
 * setupViews registers the storage-permission launcher and builds the pager and click listeners.
 * observeViewModel binds the view model's states and events to indexed handlers, mostly
 * MediaViewerCallback and MediaViewerActionHandler, which then drive the binding and navigation.
 * Player holders are kept in activeHolders. pauseVideos and onDestroyView walk that list under its
 * own lock, pausing players on pause or hide and releasing them when the view is torn down.
 */
package app.mediaviewer

import android.util.TypedValue
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemAdapter
import app.base.BaseFragment
import app.binding.ViewInflater
import app.common.OwnerProducerLambda
import app.common.ValueMapper
import app.composite.CompositeAdapterFactory
import app.delegate.AdapterDelegate
import app.download.PageChangeListener
import app.flow.EventBusFactory
import app.home.ActionHandler
import app.mediaviewer.menu.MediaMenuListener
import android.os.Bundle
import app.download.model.LoadResult
import app.download.model.SourceType
import entity.MediaViewerMenuItem
import app.startup.StoragePermissionHelper
import com.bumptech.glide.e_2
import com.vellator.instasave.R
import com.vellator.instasave.databinding.FragmentMediaViewerBinding
import com.vellator.instasave.databinding.ItemMediaViewerAudioBinding
import com.vellator.instasave.databinding.ItemMediaViewerVideoBinding
import kotlin.LazyThreadSafetyMode
import mediaplayer.PlayerHolder
import premium.ViewModelOwnerLambda
import java.util.ArrayList

class MediaViewerFragment : BaseFragment<DownloadViewModel>(), MediaMenuListener {

    companion object : io.sentry.hints.i(5) {
        /** The viewer of what source names; the view model reads it from ARG_MEDIA_INFO. */
        fun newInstance(source: SourceType) = MediaViewerFragment().apply {
            // putSerializable takes a Serializable, so a SourceType must be serializable to be
            // kept in the arguments.
            arguments = Bundle().apply { putSerializable("ARG_MEDIA_INFO", source) }
        }

        /** The viewer of a saved post. */
        fun getInstance(result: LoadResult) = newInstance(result)
    }

    // The menu hands its choice to the view model; the screen takes every entry.
    override fun onClickMenuItem(item: MediaViewerMenuItem): Boolean {
        getViewModel().onMenuItem(item)
        return true
    }

    override val layoutId: Int = R.layout.fragment_media_viewer
    /**
     * LazyThreadSafetyMode.NONE skips locking, so ownerLazy must only be read from a single
     * thread.
     */
    private val ownerLazy = lazy(LazyThreadSafetyMode.NONE, OwnerProducerLambda(MenuItemDecoration(this, 3), 2))
    private val factoryProducer = MenuItemDecoration(this, 4)
    /**
     * On the first access to value, ViewModelLazy builds the view model from the store and
     * creation extras reached through ownerLazy and the factory from factoryProducer. After that
     * it returns the same instance. In this class, getViewModel is its only reader.
     */
    private val viewModel = ViewModelLazy(DownloadViewModel::class, { ViewModelOwnerLambda(ownerLazy, 22)() as ViewModelStore }, { factoryProducer() as ViewModelProvider.Factory }, { ViewModelOwnerLambda(ownerLazy, 23)() as CreationExtras })
    val binding: FragmentMediaViewerBinding by ViewInflater.viewBinding(this, FragmentMediaViewerBinding::class.java, 1)
    /**
     * pauseVideos and onDestroyView iterate this list while holding its monitor, so any code that
     * adds or removes holders needs that same lock to avoid a ConcurrentModificationException.
     */
    val activeHolders = ArrayList<PlayerHolder>()
    /**
     * The pager's item adapter. It is created on first access and cast to ItemAdapter in
     * setupViews.
     */
    val adapter = lazy(MenuItemDecoration(this, 0))
    /**
     * setupViews registers this helper's launcher, and MediaViewerCallback index 5 later asks it
     * for permission. Both calls use this one lazy instance.
     */
    val observer = lazy(LauncherField.permissionHelperFactory)
    /**
     * Its value is read as a DatabaseHolder by saveDownloadInfo to store a DownloadInfo.
     */
    val commentsAdapter = lazy(LauncherField.databaseHolderFactory)

    override fun clearPreview() {
        // Passes the view model's clearPreviewEvent to e_2.g. observeViewModel binds that event to
        // MediaViewerActionHandler index 10.
        e_2.g(getViewModel().clearPreviewEvent)
    }

    override fun observeViewModel() {
        // Each flow is paired with a handler whose index selects the branch that handles it, and
        // that branch's cast must match the flow's value type.
        EventBusFactory.observeState(this, getViewModel().mediaState, MediaViewerActionHandler(this, 12))
        EventBusFactory.observeState(this, getViewModel().headerState, MediaViewerActionHandler(this, 22))
        EventBusFactory.observeState(this, getViewModel().progressVisibleState, MediaViewerCallback(this, 3))
        val mapper = ValueMapper(9)
        EventBusFactory.observeState(this, getViewModel().toolbarState, ActionHandler(19, mapper, this))
        EventBusFactory.observeState(this, getViewModel().pageSelectionState, MediaViewerCallback(this, 9))
        EventBusFactory.observeState(this, getViewModel().downloadingState, MediaViewerCallback(this, 10))
        EventBusFactory.observeState(this, getViewModel().carouselInfoState, MediaViewerCallback(this, 11))
        EventBusFactory.observeState(this, getViewModel().pausedState, MediaViewerCallback(this, 12))
        EventBusFactory.observeState(this, getViewModel().commentErrorState, MediaViewerCallback(this, 13))
        EventBusFactory.observeState(this, getViewModel().downloadButtonState, MediaViewerActionHandler(this, 2))
        EventBusFactory.observeState(this, getViewModel().shareButtonState, MediaViewerActionHandler(this, 3))
        EventBusFactory.observeState(this, getViewModel().repostButtonState, MediaViewerActionHandler(this, 4))
        // menuState goes through observeFlow rather than EventBusFactory, with
        // MediaViewerPairHandler index 1.
        observeFlow(getViewModel().menuState, MediaViewerPairHandler(this, 1))
        EventBusFactory.observeEvent(this, getViewModel().showMenuEvent, MediaViewerActionHandler(this, 6))
        EventBusFactory.observeEvent(this, getViewModel().shareEvent, MediaViewerActionHandler(this, 7))
        EventBusFactory.observeEvent(this, getViewModel().repostEvent, MediaViewerActionHandler(this, 8))
        EventBusFactory.observeState(this, getViewModel().captionState, MediaViewerActionHandler(this, 9))
        EventBusFactory.observeEvent(this, getViewModel().clearPreviewEvent, MediaViewerActionHandler(this, 10))
        EventBusFactory.observeEvent(this, getViewModel().copyCaptionEvent, MediaViewerActionHandler(this, 11))
        EventBusFactory.observeEvent(this, getViewModel().ignoredEvent, NoOpConsumer)
        EventBusFactory.observeEvent(this, getViewModel().openProfileEvent, MediaViewerActionHandler(this, 13))
        EventBusFactory.observeEvent(this, getViewModel().openOriginalEvent, MediaViewerActionHandler(this, 14))
        EventBusFactory.observeEvent(this, getViewModel().deleteEvent, MediaViewerActionHandler(this, 15))
        EventBusFactory.observeEvent(this, getViewModel().retryEvent, MediaViewerActionHandler(this, 16))
        EventBusFactory.observeEvent(this, getViewModel().messageEvent, MediaViewerActionHandler(this, 17))
        EventBusFactory.observeEvent(this, getViewModel().errorEvent, MediaViewerActionHandler(this, 18))
        EventBusFactory.observeEvent(this, getViewModel().openSettingsEvent, MediaViewerActionHandler(this, 19))
        EventBusFactory.observeEvent(this, getViewModel().openPremiumEvent, MediaViewerActionHandler(this, 20))
        EventBusFactory.observeEvent(this, getViewModel().rateAppEvent, MediaViewerActionHandler(this, 21))
        EventBusFactory.observeEvent(this, getViewModel().openDownloadsEvent, MediaViewerActionHandler(this, 23))
        EventBusFactory.observeEvent(this, getViewModel().closeEvent, MediaViewerActionHandler(this, 24))
        EventBusFactory.observeEvent(this, getViewModel().playEvent, MediaViewerActionHandler(this, 25))
        EventBusFactory.observeEvent(this, getViewModel().pauseEvent, MediaViewerActionHandler(this, 26))
        EventBusFactory.observeState(this, getViewModel().premiumState, MediaViewerActionHandler(this, 27))
        EventBusFactory.observeEvent(this, getViewModel().scrollToPageEvent, MediaViewerActionHandler(this, 28))
        EventBusFactory.observeEvent(this, getViewModel().reloadEvent, MediaViewerActionHandler(this, 29))
        // MediaViewerCallback indexes 0 to 8 cover terms, links, clipboard, permission, toast,
        // downloads and the captcha browser. Index 4 is not bound here, because index 5 creates it
        // for the permission result.
        EventBusFactory.observeEvent(this, getViewModel().openTermsEvent, MediaViewerCallback(this, 0))
        EventBusFactory.observeEvent(this, getViewModel().openLinkEvent, MediaViewerCallback(this, 1))
        EventBusFactory.observeEvent(this, getViewModel().copyTextEvent, MediaViewerCallback(this, 2))
        EventBusFactory.observeEvent(this, getViewModel().requestPermissionEvent, MediaViewerCallback(this, 5))
        EventBusFactory.observeEvent(this, getViewModel().progressEvent, MediaViewerCallback(this, 6))
        EventBusFactory.observeEvent(this, getViewModel().downloadEvent, MediaViewerCallback(this, 7))
        EventBusFactory.observeEvent(this, getViewModel().passCaptchaEvent, MediaViewerCallback(this, 8))
        // A saved post's author link: the menu's open-profile entry, which only saved posts offer.
        EventBusFactory.observeEvent(this, getViewModel().loadCompleteEvent) { onClickMenuItem(ShareAction.OPEN_PROFILE) }
    }

    override fun setupViews() {
        // Registers the launcher so that MediaViewerCallback index 5 finds it registered when it
        // asks for permission.
        val storagePermissionHelper = observer.value
        (storagePermissionHelper as StoragePermissionHelper).registerLauncher(this)
        val bars = binding
        Yg.H_2.e(bars.toolbar)
        Yg.H_2.e(bars.bottomBar)
        val viewPager = binding.viewPager
        // The pager gets a composite adapter built from the single ItemAdapter delegate.
        viewPager.setAdapter(CompositeAdapterFactory.create(arrayOf<AdapterDelegate>(adapter.value as ItemAdapter)))
        // An offscreen limit of 1 keeps one page on each side of the current one attached, ready
        // to be swiped to.
        viewPager.setOffscreenPageLimit(1)
        // ViewPager2's child at index 0 is its internal RecyclerView, and the cast below relies on
        // that.
        val recyclerView = viewPager.getChildAt(0)
        (recyclerView as RecyclerView).setItemViewCacheSize(-1)
        viewPager.registerOnPageChangeCallback(PageChangeListener(this, 5))
        val buttons = binding
        // Back, share and download use ClickHandler indexes 0, 1 and 2 respectively.
        buttons.btnBack.setOnClickListener(ClickHandler(this, 0))
        buttons.btnShare.setOnClickListener(ClickHandler(this, 1))
        buttons.btnDownload.setOnClickListener(ClickHandler(this, 2))
    }

    fun getViewModel(): DownloadViewModel {
        return viewModel.value
    }

    fun pauseVideos() {
        // Kind 0 holds an audio binding and any other kind a video binding; a holder whose target
        // does not match its kind fails at the cast.
        synchronized(activeHolders) {
            for (holder in activeHolders) {
                when (holder.kind) {
                    0 -> (holder.target as ItemMediaViewerAudioBinding).playerView.pause()
                    else -> (holder.target as ItemMediaViewerVideoBinding).playerView.pause()
                }
            }
        }
    }

    override fun onDestroyView() {
        // Releases each tracked player, rather than only pausing it, before super.onDestroyView
        // tears the view down.
        synchronized(activeHolders) {
            for (holder in activeHolders) {
                when (holder.kind) {
                    0 -> (holder.target as ItemMediaViewerAudioBinding).playerView.release()
                    else -> (holder.target as ItemMediaViewerVideoBinding).playerView.release()
                }
            }
        }
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Hiding drops the root background, and showing restores the theme's windowBackground.
        // With no context the background is left unchanged.
        if (hidden) {
            binding.rootLayout.setBackground(null)
        } else {
            val context = getContext()
            if (context != null) {
                val tv = TypedValue()
                // With resolveRefs set to true, references are followed, so resourceId names the
                // final resource applied below.
                context.getTheme().resolveAttribute(android.R.attr.windowBackground, tv, true)
                binding.rootLayout.setBackgroundResource(tv.resourceId)
            }
        }
        if (hidden) {
            // Playback is paused only on hiding; showing the fragment again does not resume it.
            pauseVideos()
        }
        super.onHiddenChanged(hidden)
    }

    override fun onPause() {
        // Stops playback whenever the fragment is paused, before super.onPause runs.
        pauseVideos()
        super.onPause()
    }
}
