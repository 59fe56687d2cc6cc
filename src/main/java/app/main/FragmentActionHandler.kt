/*
 * Dispatches one kind of event from MainFragment per instance: the actionId given to the
 * constructor picks a branch of invoke, and the single payload argument is cast to whatever that
 * branch expects. Most branches move the fragment's host activity to a new screen with the flag
 * true. Others toggle views in the main or menu bindings, or show dialogs and tooltips whose
 * results come back through FragmentCallback with their own ids. Some hand work to the banner
 * helper's storage-permission check through ActionHandler. The handler keeps no state of its own
 * and reads the fragment at call time, so hostActivity, menuButtonHelper and the view bindings
 * must be available whenever invoke runs.
 */
package app.main

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.actions2.OverviewFragment
import app.auth.TermsScreen
import app.downloads.DownloadsFragment
import app.drawable.AnimationRunner
import app.home.ActionHandler
import app.items.ItemModel
import app.download.model.LoadResult
import app.mediaviewer.MediaViewerFragment
import app.menu.MenuAnimationCallback
import app.navigation.navigateTo
import app.notifications.NotificationsFragment
import app.post.PostItem
import app.rating.AppRater
import app.support.SupportScreen
import app.tasks.DeferredAction
import app.ui.dialog.ChoiceDialog
import app.ui.dialog.MessageDialog
import app.ui.tooltip.PopupTooltip
import app.utils.AppUtils
import browser.BrowserFragment
import com.airbnb.lottie.LottieAnimationView
import com.vellator.instasave.R
import com.vellator.instasave.core.mvvm.base.presentation.activity.BaseViewModelActivity
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import premium.PremiumFragment
import settings.SettingsFragment

/**
 * Handles the events of [MainFragment]; [actionId] selects which event this instance reacts to.
 */
class FragmentActionHandler(
    val fragment: MainFragment,
    val actionId: Int,
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    /**
     * The payload is untyped, so each branch that casts it throws if the caller passes null or the
     * wrong type for that actionId.
     */
    override fun invoke(payload: Any?) {
        when (actionId) {
            0 -> {
                (fragment.hostActivity!! as BaseViewModelActivity).showTermsDialog()
            }

            1 -> {
                val loadResult = payload as LoadResult
                fragment.hostActivity!!.navigateTo(
                    MediaViewerFragment.getInstance(loadResult), true
                )
            }

            2 -> {
                fragment.hostActivity!!.navigateTo(
                    SupportScreen(), true
                )
            }

            3 -> {
                AppUtils.openUrl(fragment.requireContext(), "https://www.instagram.com")
            }

            4 -> {
                fragment.hostActivity!!.navigateTo(
                    OverviewFragment(), true
                )
            }

            5 -> {
                fragment.hostActivity!!.navigateTo(
                    SettingsFragment(), true
                )
            }

            6 -> {
                fragment.hostActivity!!.navigateTo(
                    PremiumFragment(), true
                )
            }

            7 -> {
                fragment.hostActivity!!.navigateTo(
                    DownloadsFragment(), true
                )
            }

            8 -> {
                // hostActivity is dereferenced with !!, so this branch throws if the fragment has
                // no host activity at call time.
                val host = fragment.hostActivity!!
                val url = fragment.requireContext()
                    .getString(R.string.app_main_browser_tutorial_url)
                val title: String? = fragment.getString(R.string.feature_the_tutorial)
                val browserFragment: Fragment = BrowserFragment()
                // The URL always goes under ARG_URL, while ARG_TITLE is added only when the title
                // is non-null, so a null title leaves that key absent from the arguments.
                val arguments = bundleOf("ARG_URL" to url)
                if (title != null) {
                    arguments.putSerializable("ARG_TITLE", title)
                }
                browserFragment.arguments = arguments
                host.navigateTo(browserFragment, true)
            }

            9 -> {
                fragment.hostActivity!!.navigateTo(
                    TermsScreen(), true
                )
            }

            10 -> {
                // true makes the loading animation visible and plays it; false sets it to GONE and
                // pauses it, so it keeps its current progress instead of resetting.
                val isLoading = payload as Boolean
                val loadingView: LottieAnimationView = fragment.bindingMainPage.lottieLoading
                loadingView.visibility = if (isLoading) View.VISIBLE else View.GONE
                if (isLoading) {
                    loadingView.playAnimation()
                } else {
                    loadingView.pauseAnimation()
                }
            }

            11 -> {
                val username = payload as String
                AppUtils.openUrl(fragment.requireContext(), "https://www.instagram.com/" + username)
            }

            12 -> {
                fragment.hostActivity!!.navigateTo(
                    NotificationsFragment(), true
                )
            }

            13 -> {
                val context = fragment.requireContext()
                // The dialog's result comes back through FragmentCallback with id 2; the trailing
                // 2 is passed to the dialog itself.
                ChoiceDialog(context, FragmentCallback(fragment, 2), 2).show()
            }

            14 -> {
                AppRater.appUtils.rateApp(fragment.requireContext())
            }

            15 -> {
                val context = fragment.requireContext()
                MessageDialog(5, context, FragmentCallback(fragment, 3)).show()
            }

            16 -> {
                // Both tooltip branches follow the same pattern: each anchors to its own info
                // button, reads its own title and text resources, and reports clicks through
                // FragmentCallback with a separate id (4 here, 5 for the second button).
                PopupTooltip(fragment.requireActivity()).show(
                    targetView = fragment.bindingMainPage.buttonInfoFirst,
                    title = fragment.getString(R.string.se_issue_text_error_1_title),
                    text = fragment.getString(R.string.se_issue_text_error_1),
                    onClick = FragmentCallback(fragment, 4)
                )
            }

            17 -> {
                PopupTooltip(fragment.requireActivity()).show(
                    targetView = fragment.bindingMainPage.buttonInfoSecond,
                    title = fragment.getString(R.string.se_issue_text_error_3_title),
                    text = fragment.getString(R.string.se_issue_text_error_3),
                    onClick = FragmentCallback(fragment, 5)
                )
            }

            18 -> {
                val isPlaying = payload as Boolean
                // menuButtonHelper must be non-null. Only a change of state does anything: running
                // to stopped just clears the flag, while stopped to running sets it, starts the
                // drawable and registers the menu callback. A repeated true or false therefore
                // changes nothing.
                val animationState = fragment.menuButtonHelper!!
                val wasRunning = animationState.isRunning
                if (wasRunning && !isPlaying) {
                    animationState.isRunning = false
                } else if (!wasRunning && isPlaying) {
                    animationState.isRunning = true
                    val runner = animationState.drawable as AnimationRunner
                    runner.start()
                    runner.registerCallback(animationState.callback as MenuAnimationCallback)
                }
            }

            19 -> {
                // Casting to Number accepts any numeric payload type, and toInt converts it for
                // the counter view.
                fragment.bindingMainPage.vDownloadCounter.setCount((payload as Number).toInt())
            }

            20 -> {
                val isVisible = payload as Boolean
                fragment.bindingMainPage.vDownloadCounter.visibility =
                    if (isVisible) View.VISIBLE else View.GONE
            }

            21 -> {
                val isVisible = payload as Boolean
                fragment.bindingMenuPage.buttonPremium.visibility =
                    if (isVisible) View.VISIBLE else View.GONE
            }

            22 -> {
                fragment.bindingMainPage.vErrorCounter.setCount((payload as Number).toInt())
            }

            23 -> {
                val isVisible = payload as Boolean
                fragment.bindingMainPage.vErrorCounter.visibility =
                    if (isVisible) View.VISIBLE else View.GONE
            }

            24 -> {
                // The bare cast fails before the clipboard is touched if the payload is not a
                // String; after it, payload is smart-cast to String.
                payload as String
                try {
                    val clipboard =
                        fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE)
                                as ClipboardManager

                    // A null label is passed, so the clip carries only the plain text.
                    val clip = ClipData.newPlainText(null, payload)
                    // A SecurityException from the clipboard service is caught and dropped, so in
                    // that case the copy has no effect and nothing is reported.
                    clipboard.setPrimaryClip(clip)
                } catch (_: SecurityException) {
                }
            }

            25 -> {
                val url = payload as String
                // lazyBannerHelper.value creates the helper on first access; the URL is handed to
                // the permission check wrapped in ActionHandler with id 4.
                fragment.lazyBannerHelper.value.ensureStoragePermission(
                    ActionHandler(4, fragment, url)
                )
            }

            26 -> {
                // Same path as the previous branch, but the PostItem travels in ActionHandler with
                // id 5.
                val post = payload as PostItem
                fragment.lazyBannerHelper.value.ensureStoragePermission(
                    ActionHandler(5, fragment, post)
                )
            }

            27 -> {
                fragment.showMessage(2131951987)
            }

            28 -> {
                // AppUtils.createFragment chooses the target screen from the ItemModel payload.
                fragment.hostActivity!!.navigateTo(
                    AppUtils.createFragment(payload as ItemModel), true
                )
            }

            else -> {
                // Any actionId outside 0 to 28, negatives included, lands here and expects a
                // PostItem. The dialog's result runs DeferredAction 3 with that post.
                val post = payload as PostItem
                val context = fragment.requireContext()
                MessageDialog(1, context, DeferredAction(3, fragment, post)).show()
            }
        }
    }
}
