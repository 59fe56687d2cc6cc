package app.download

import action.ActionItem
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.auth.TermsScreen
import app.profile.ProfileTabTitles as PurchaseUpdateListener
import app.media2.ProfileFetchCoroutine
import app.media2.ProfilePageFragment
import app.media2.ProfilePageViewModel
import app.model2.Profile
import app.model2.ProfileDownloadMode
import app.net.ActionDispatcher
import app.profile.HighlightItem
import app.profile.ProfilePagerAdapter
import app.profile.dialog.ProfileIconDialog
import app.share2.AppUtils
import app.startup.StoragePermissionHelper
import app.ui.dialog.ChoiceDialog
import app.util2.BidResult
import com.google.android.material.tabs.TabLayoutMediator
import com.vellator.instasave.R
import com.vellator.instasave.core.domain.entity.download.DownloadInfo
import com.vellator.instasave.core.mvvm.base.presentation.activity.BaseViewModelActivity
import com.vellator.instasave.databinding.LayoutProfilePremiumOfferBinding
import com.vellator.instasave.main.App
import kotlinx.coroutines.launch
import navigation.navigate
import page.ProfilePage
import rater.AppRater
import app.download.model.SourceType
import tooltip.PopupTooltip

/**
 * kind selects the branch, and array is cast to the type that branch expects, so a mismatched
 * argument throws ClassCastException. Any kind above 28 falls to the last branch, which expects
 * DownloadInfo.
 */
class ProfileActionHandler2(
    private val fragment: ProfileFragment,
    private val kind: Int
) : kotlin.jvm.internal.Lambda<Unit>(1), (Any?) -> Unit {

    override fun invoke(array: Any?) {
        when (kind) {
            0 -> {
                val highlightItem = array as HighlightItem
                val viewModel = fragment.viewModel

                // Highlights titled "unknown" continue only when itemId parses as a non-negative
                // Long. Other titles skip this check.
                if (highlightItem.title == "unknown") {
                    val itemId = highlightItem.itemId.toLongOrNull()

                    if (itemId == null || itemId < 0)
                        return
                }

                viewModel.viewModelScope.launch {
                    OpenProfileTracker(viewModel, highlightItem)()
                }
            }
            2 -> {
                ProfileIconDialog(
                    context = fragment.requireContext(),
                    onViewPictureClick = ScreenActionProvider(fragment, 1),
                    onSaveClick = ScreenActionProvider(fragment, 2)
                ).show()
            }
            3 -> {
                val showContent = array as Boolean
                fragment.binding4.clContent.visibility =
                    if (showContent) View.VISIBLE else View.GONE
            }
            4 -> {
                val showProgress = array as Boolean
                fragment.binding4.progressBar.visibility =
                    if (showProgress) View.VISIBLE else View.GONE
            }
            5 -> {
                val isChina = (array as Boolean)
                // When true the icon stroke takes the theme accent color. When false, null removes
                // the stroke.
                fragment.binding4.toolbar.setIconStroke(
                    if (!isChina) null else
                        ColorStateList.valueOf(
                            com.bumptech.glide.c_2.v(fragment.requireContext(), R.attr.colorAccent)
                        )
                )
            }
            6 -> {
                val item = array as ActionItem
                val viewModel = fragment.viewModel

                viewModel.viewModelScope.launch {
                    ProfileActionHandler(item, viewModel)()
                }
            }
            7 -> {
                ChoiceDialog(
                    context = fragment.requireContext(),
                    action = ScreenActionProvider(fragment, 3),
                    kind = 2
                ).show()
            }
            8 -> {
                AppRater.start(
                    context = fragment.requireContext()
                )
            }
            9 -> {
                val profile = array as Profile

                val viewBind = fragment.binding4
                val pagesHolder = BidResult(profile)
                val secondaryMenu = pagesHolder.pages

                with(viewBind.viewPager) {
                    // Keeps every page alive off screen. ViewPager2 rejects a limit of 0, so pages
                    // is expected to be non-empty.
                    offscreenPageLimit = secondaryMenu.size
                    adapter = ProfilePagerAdapter(fragment, secondaryMenu)
                }

                // Tab titles come from the same holder as the pages, so tabs and pages stay in
                // step. attach() must run after the adapter is set, or TabLayoutMediator throws.
                TabLayoutMediator(
                    viewBind.tabLayout, viewBind.viewPager,
                    PurchaseUpdateListener(
                        pagesHolder,
                        12
                    )
                ).attach()
            }
            10 -> {
                AppUtils.openInInstagram(fragment.requireContext(), array as String)
            }
            11 -> {
                val hasLocalEverVisited = array as Boolean

                with(fragment.binding4.scrollView) {
                    // Cleared first so repeated calls never stack offer layouts.
                    removeAllViews()

                    if (hasLocalEverVisited) {
                        // Inflated without a parent and not attached, so addView is the only
                        // attach.
                        addView(
                            LayoutProfilePremiumOfferBinding.inflate(
                                fragment.layoutInflater,
                                null,
                                false
                            ).also {
                                it.button.setOnClickListener(
                                    ProfileClickListener(fragment, 5)
                                )
                            }.root
                        )
                    }

                    // Hidden when there is no offer, since the container was just emptied.
                    visibility = if (hasLocalEverVisited) View.VISIBLE else View.GONE
                }
            }
            12 -> {
                val text = array as String

                val clipboard = fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE)
                        as ClipboardManager

                clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
            }
            13 -> {
                fragment.showToast(R.string.link_copied)
            }

            14 -> {
                val downloadMode = array as ProfileDownloadMode
                // The same mode is pushed to every child fragment.
                ProfileFragment.forEachChildFragment(fragment, ActionDispatcher(downloadMode, 21))
            }
            15 -> {
                val isFavorite = array as Boolean

                ProfileFragment.forEachChildFragment(fragment, FavoriteToggleHandler(isFavorite))
            }
            16 -> {
                val isEnabled = array as Boolean

                // Blocks both swiping and tab taps, so the page cannot change while input is
                // disabled.
                fragment.binding4.viewPager.isUserInputEnabled = isEnabled
                with(fragment.binding4.tabLayout) {
                    for (i in 0 until tabCount) {
                        getTabAt(i)?.view?.isClickable = isEnabled
                    }
                }
            }
            17 -> {
                val isVisible = array as Boolean
                fragment.binding4.cvDownloadMenu.visibility =
                    if (isVisible) View.VISIBLE else View.GONE
            }
            18 -> {
                val storiesSize = array as Int
                // Inserts the count into R.string.selected, so 3 shows the text with 3 in place.
                fragment.binding4.tvCount.text = fragment.getString(R.string.selected, storiesSize)
            }
            19 -> {
                fragment.showToast(R.string.no_selected_files)
            }
            20 -> {
                fragment.navigationHost!!.navigate(
                    TermsScreen(),
                    true
                )
            }
            21 -> {
                val context = fragment.requireContext()
                val link = fragment.getString(R.string.udacha_link)
                // Any failure to start the activity is caught, such as no app handling
                // ACTION_VIEW. A long toast is then shown through the application context, which
                // does not depend on the fragment.
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                } catch (e: Throwable) {
                    val errorText = App.instance.applicationContext.getString(R.string.no_browser)
                    Toast.makeText(App.instance.applicationContext, errorText, Toast.LENGTH_LONG).show()
                }
            }
            22 -> {
                (fragment.navigationHost!! as BaseViewModelActivity).openPremium()
            }
            23 -> {
                AppUtils.openInInstagram(fragment.requireContext(), array as String)
            }
            24 -> {
                val tooltip = PopupTooltip(fragment.requireActivity())
                // The shown tooltip is kept in bottomSheet.
                fragment.bottomSheet = tooltip.show(
                    anchor = fragment.binding4.toolbar.menu,
                    firstButtonText = fragment.getString(R.string.toggle_copy_mode),
                    secondButtonText = fragment.getString(R.string.switch_account),
                    actionProvider = ScreenActionProvider(fragment, 4)
                )
            }

            25 -> {
                val isFavorite = array as Boolean
                val viewModel = fragment.viewModel

                // Reached as the callback passed by branch 26. true starts the download, and false
                // emits on messageEvents.
                if (isFavorite)
                    viewModel.viewModelScope.launch {
                        StartDownloadCoroutine(viewModel)()
                    }
                else com.bumptech.glide.e_2.g(viewModel.messageEvents)
            }
            26 -> {
                with(fragment.analyticsLazy.value as StoragePermissionHelper) {
                    // Branch 25 receives the result of the permission check.
                    ensureStoragePermission(ProfileActionHandler2(fragment, 25))
                }
            }
            27 -> {
                fragment.showToast(R.string.error_common)
            }
            28 -> {
                // Only the ProfilePage whose ARG_POSITION equals index is marked current, and
                // other child fragments are skipped. A ProfilePage that is not a
                // ProfilePageFragment throws on the cast.
                val index = (array as Int)

                fragment.childFragmentManager.fragments.forEach {
                    if (it is ProfilePage) {
                        val position = it.requireArguments().getInt(
                            "ARG_POSITION"
                        )
                        val isCurrent = index == position
                        val pageViewModel = (it as ProfilePageFragment<*>).viewModel as ProfilePageViewModel
                        pageViewModel.isCurrentPage = isCurrent
                        // A page that becomes current in download mode starts loading its content
                        if (pageViewModel.downloadMode == ProfileDownloadMode.DOWNLOAD && pageViewModel.isDataLoaded) {
                            pageViewModel.viewModelScope.launch {
                                ProfileFetchCoroutine(pageViewModel)()
                            }
                        }
                    }
                }
            }
            else -> {
                val info = array as DownloadInfo
                // Runs in the fragment's lifecycleScope, so it is cancelled when the fragment is
                // destroyed.
                fragment.lifecycleScope.launch {
                    DownloadSaveCoroutine(fragment, info)()
                }
            }
        }
    }
}
