/*
 * Maps single-argument state changes from the main screen onto its views and navigation, with
 * caseIndex choosing the branch that runs on each call. Most branches cast p1 to a flag, string or
 * state and set visibility, text, images or the pager page directly. Others post a LottieRunnable
 * to the animation view, launch a block in the fragment's lifecycleScope, or open a dialog or
 * fragment through the activity or the navigator. Every branch returns Unit, an argument of the
 * wrong type throws ClassCastException, and any caseIndex outside 0 to 13 runs the last branch.
 */
package app.main

import android.os.Bundle
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.vellator.instasave.R
import com.vellator.instasave.core.mvvm.base.presentation.activity.BaseViewModelActivity
import eightbitlab.com.blurview.BlurView
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import mainmodel.AccountState
import mainmodel.PremiumOfferOptions
import menu.MenuDialog
import navigation.openFragment
import navigation.showDialog
import offline.OfflineFragment
import pagination.PageData
import premium.FreePremiumOfferBottomSheetDialog
import theme.ThemeColors

/**
 * This is an arity-1 Lambda that also implements (Any?) -> Any?, so each instance, bound to one
 * fragment and one case, can be passed as a one-argument callback.
 */
class HomeViewBinder(val fragment: MainFragment, val caseIndex: Int) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val isVisible = p1 as Boolean

                val binding = fragment.binding

                binding.buttonTryPremiumFree.isVisible = isVisible
                return Unit
            }
            1 -> {
                val isVisible = p1 as Boolean

                val binding = fragment.binding

                if (isVisible) {
                    // The solid color set by the hide path is cleared first, because that path
                    // replaces the blur with a plain background.
                    binding.blurView.background = null

                    val root: CoordinatorLayout = binding.clMain
                    val blurView: BlurView = binding.blurView
                    // The overlay color is derived from the surface-variant theme color and an
                    // integer resource, and it is applied as the last step.
                    val overlayColor = H.c_2.d(
                        ThemeColors.resolve(R.attr.colorSurfaceVariant, binding.root),
                        fragment.resources.getInteger(2131427332)
                    )

                    // Replace the blur controller with one bound to the main layout
                    val controller = uf.a_2(blurView, root, blurView.c)
                    // The instance held before is destroyed before the field is overwritten, since
                    // nothing here would reference it after the assignment.
                    blurView.b.destroy()
                    blurView.b = controller
                    controller.p = root.background
                    controller.c = V3.c_2(blurView.context)
                    controller.b = 8.0f
                    controller.b(true)
                    controller.q = false
                    controller.e(overlayColor)
                } else {
                    binding.blurView.b.c()

                    // When hidden, a solid color from the same surface-variant theme attribute
                    // used for the overlay replaces the blur.
                    val backgroundColor = ThemeColors.resolve(R.attr.colorSurfaceVariant, binding.root)
                    binding.blurView.setBackgroundColor(backgroundColor)
                }

                return Unit
            }
            2 -> {
                val isVisible = p1 as Boolean

                val binding = fragment.binding

                binding.tvTrialPremiumActive.isVisible = isVisible
                return Unit
            }
            3 -> {
                val shouldPlay = p1 as Boolean

                val view: LottieAnimationView = fragment.binding.animationView
                // Posting defers the animation change so it runs later on the UI thread rather
                // than inside invoke.
                view.post(LottieRunnable(view, shouldPlay))
                return Unit
            }
            4 -> {
                val shouldPause = p1 as Boolean

                val view: LottieAnimationView = fragment.binding.animationView
                // This uses the same deferral as case 3, but this LottieRunnable constructor takes
                // the flag first and the view second.
                view.post(LottieRunnable(shouldPause, view))
                return Unit
            }
            5 -> {
                val url = p1 as String

                // The link is handled in a coroutine on lifecycleScope, which is cancelled when
                // the fragment's lifecycle is destroyed.
                fragment.lifecycleScope.launch(block = LinkReceivedBlock(fragment, url))

                return Unit
            }
            6 -> {
                val options = p1 as PremiumOfferOptions

                // Without an attached activity or fragment manager, the offer is skipped without
                // any other effect.
                val activity = fragment.activity
                if (activity != null) {
                    val fragmentManager: FragmentManager? = activity.supportFragmentManager
                    if (fragmentManager != null) {
                        val tag = "FreePremiumOfferBottomSheetDialog"

                        // Each visibility option reaches the dialog as a Boolean argument under
                        // its own key.
                        val dialog = FreePremiumOfferBottomSheetDialog().apply {
                            arguments = Bundle().apply {
                                putBoolean("ARG_CHOOSE_DOWNLOAD_LOCATION_VISIBLE", options.chooseDownloadLocationVisible)
                                putBoolean("ARG_OVERVIEW_VISIBLE", options.overviewVisible)
                                putBoolean("ARG_PROFILE_VIEW_VISIBLE", options.profileViewVisible)
                                putBoolean("ARG_LAST_PROFILES_VISIBLE", options.lastProfilesVisible)
                                putBoolean("ARG_DOWNLOADED_MEDIA_VISIBLE", options.downloadedMediaVisible)
                                putBoolean("ARG_COLLECTION_DOWNLOAD_MODE_VISIBLE", options.collectionDownloadModeVisible)
                            }
                        }

                        // The dialog is shown only if no fragment with this tag exists, so
                        // repeated events do not stack duplicate sheets, although a dialog
                        // instance is still built each time.
                        when (fragmentManager.findFragmentByTag(tag)) {
                            null -> dialog.show(fragmentManager, tag)
                        }
                    }
                }

                return Unit
            }
            7 -> {
                p1 as Unit

                // navigator!! throws NullPointerException if the fragment has no navigator when
                // the event arrives.
                val navigator = fragment.navigator!!

                navigator.showDialog(MenuDialog())
                return Unit
            }
            8 -> {
                val isVisible = p1 as Boolean

                val navigator = fragment.navigator!!
                val activity = navigator as BaseViewModelActivity<*>
                val instance: Fragment? = activity.fragmentStack().find(activity.containerId())
                // The comparison is on the exact class, so a subclass of OfflineFragment does not
                // count as open, and an empty container gives false.
                val isOpen = OfflineFragment::class.java == instance?.javaClass

                when (isVisible) {
                    // open the offline screen unless it is already the current one
                    true ->
                        when (isOpen) {
                            true -> Unit
                            else -> fragment.navigator!!.openFragment(OfflineFragment(), true)
                        }

                    // close the offline screen if it is the current one
                    false ->
                        when (isOpen) {
                            // Both paths check the current fragment first, so repeated true or
                            // false values cause no extra navigation.
                            true -> (fragment.navigator!! as BaseViewModelActivity<*>).closeFragment()
                            false -> Unit
                        }
                }

                return Unit
            }
            9 -> {
                val isInternetAvailable = p1 as Boolean
                isInternetAvailable.let { x ->
                    val index = if (x) 1 else 0

                    // Page 1 is shown when the internet is available and page 0 otherwise, with
                    // smooth scrolling.
                    fragment.contentBinding.viewPager.setCurrentItem(index, true)
                }
                return Unit
            }
            10 -> {
                val state = p1 as PageData

                // Paging data is applied in a coroutine on lifecycleScope rather than inline.
                fragment.lifecycleScope.launch(block = PagingDataBlock(fragment, state))

                return Unit
            }
            11 -> {
                val url = p1 as String
                when {
                    // An empty url clears the avatar image, while any non-empty string is passed
                    // on unchanged.
                    url.isNotEmpty() -> {
                        androidx.appcompat.app.a_2.J(fragment.menuBinding.ivAvatar, url)
                    }
                    else -> {
                        fragment.menuBinding.ivAvatar.setImageDrawable(null)
                    }
                }

                return Unit
            }
            12 -> {
                val username = p1 as String

                fragment.menuBinding.tvUsername.text = username

                return Unit
            }
            13 -> {
                val state = p1 as AccountState

                val ui = fragment.menuBinding

                // The branch depends on the declaration order of AccountState, and any ordinal
                // other than 0 or 1 leaves both buttons as they were.
                when (state.ordinal) {
                    // signed out: offer login
                    0 -> {
                        ui.buttonLogin.isVisible = true
                        ui.buttonLogout.isVisible = false
                    }
                    // signed in: offer logout
                    1 -> {
                        ui.buttonLogin.isVisible = false
                        ui.buttonLogout.isVisible = true
                    }
                }

                return Unit
            }
            else -> {
                val visible = p1 as Boolean

                val binding = fragment.binding

                binding.ivEmptyMedia.isVisible = visible
                return Unit
            }
        }
    }
}
