/*
 * Runs the overview fragment's callbacks, one integer action code per instance, each taking a
 * single untyped argument. Each branch casts that argument to the type it needs and then acts on
 * the fragment. A branch may fill or clear one of the fragment's lazily created section adapters,
 * switch a view, show a toast, copy text, open another screen through FragmentNavigator, or launch
 * a coroutine. Where a branch casts, an argument of the wrong type throws ClassCastException.
 * Branches that never read the argument accept anything.
 */
package app.actions2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.auth.TermsScreen
import app.profile.ProfileDetailsFragment
import app.search.SearchFragment
import app.share2.AppUtils
import app.ui.dialog.ChoiceDialog
import app.util2.CollectorHelper
import bottombar.BottomBarItem
import browser.BrowserFragment
import com.vellator.instasave.R
import com.vellator.instasave.core.domain.entity.download.DownloadInfo
import com.vellator.instasave.core.mvvm.base.presentation.activity.BaseViewModelActivity
import com.vellator.instasave.databinding.LayoutOverviewPremiumOfferBinding
import com.vellator.instasave.main.App
import content.ActionItem
import details.DetailsArgs
import kotlinx.coroutines.launch
import navigation.FragmentNavigator
import overviewitems.NoticeItem
import overviewmodel.PrimarySectionItem
import overviewmodel.SecondarySectionItem
import premium.PremiumFragment
import profileitems.ProfileLink
import profileitems.ProfileSummary
import profiles.UserProfileFragment
import support.AppSupport

/**
 * The action code is fixed at construction, so each instance serves one kind of callback. Code 10
 * and any code not listed fall into the else branch, which casts the argument to Boolean.
 */
class ActionHandler2(private val fragment: OverviewFragment, private val action: Int) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when (action) {
            0 -> {
                val item = o as ActionItem
                val viewModel = fragment.viewModel
                // Runs on the view model's scope, so the favorite update is not tied to the
                // fragment's view and stops only when that scope is cancelled.
                viewModel.viewModelScope.launch {
                    viewModel.onFavoriteProfile(item)
                }
            }

            1 -> {
                val visible = o as Boolean
                // True gives exactly one notice row and false an empty list, so this branch never
                // puts more than one notice in the section.
                fragment.noticeLazy.value.submit(if (visible) listOf(NoticeItem()) else emptyList())
            }

            2 -> {
                if (o as Boolean) {
                    fragment.bottomBarLazy.value.submit(listOf(BottomBarItem()))
                } else {
                    // Clears the section and notifies the owning adapter about the removed range
                    val adapter = fragment.bottomBarLazy.value
                    // Stays 0 when the adapter has no owner, so the removed rows are then reported
                    // from the start of the list.
                    var preItemCount = 0
                    val owner = adapter.owner
                    if (owner != null) {
                        // The section's offset in the combined list is the item count of the
                        // sections ordered before it. For example, 5 rows above this section means
                        // its rows start at position 5.
                        preItemCount = owner.itemCountBefore(adapter.order)
                    }
                    val itemList = adapter.itemList
                    // The size is read before clearing, because after clear() it would be 0 and
                    // the removal notice would cover no rows.
                    val size = itemList.items.size
                    itemList.items.clear()
                    // A notice is sent only while the item list is active, so an inactive list is
                    // cleared without telling any owner.
                    val listOwner = if (itemList.isActive) itemList.owner else null
                    // Reports size rows removed from preItemCount on. For example, 3 rows after 5
                    // earlier ones removes positions 5 to 7.
                    listOwner?.notifyItemsRemoved(preItemCount, size)
                }
            }

            3 -> fragment.binding.swipeRefresh.isRefreshing = o as Boolean

            // The dialog's callback is LazyItemsFactory code 7, which posts a dialog confirmation
            // to the view model.
            4 -> ChoiceDialog(
                fragment.requireContext(),
                LazyItemsFactory(fragment, 7),
                2
            ).show()

            5 -> AppSupport.utils.open(fragment.requireContext())

            6 -> {
                val args = o as DetailsArgs
                // navigationHost is force-unwrapped, so each navigation branch throws if the
                // fragment has no host. Every FragmentNavigator.open call in this class passes
                // true and 12.
                FragmentNavigator.open(fragment.navigationHost!!, ProfileDetailsFragment.newInstance(args), true, 12)
            }

            7 -> {
                val profile = o as ProfileLink
                // Codes 7 and 8 open the same profile screen, built from a ProfileLink here and
                // from a ProfileSummary below.
                FragmentNavigator.open(fragment.navigationHost!!, UserProfileFragment.newInstance(profile), true, 12)
            }

            8 -> {
                val profile = o as ProfileSummary
                FragmentNavigator.open(fragment.navigationHost!!, UserProfileFragment.newInstance(profile), true, 12)
            }

            9 -> FragmentNavigator.open(fragment.navigationHost!!, SearchFragment(), true, 12)

            11 -> {
                (o as Boolean).let { premiumOffered ->
                    fragment.binding.content.apply {
                        // The container is emptied first, so repeated true values never stack
                        // duplicate offer views.
                        removeAllViews()
                        if (premiumOffered) {
                            val offerBinding = LayoutOverviewPremiumOfferBinding.inflate(fragment.layoutInflater, null, false)
                            // The offer button's click goes to ClickHandler code 2.
                            offerBinding.btnGetPremium.setOnClickListener(ClickHandler(fragment, 2))
                            addView(offerBinding.root)
                        }
                        // With no offer, the emptied container is set to GONE so it takes no
                        // layout space.
                        visibility = if (premiumOffered) View.VISIBLE else View.GONE
                    }
                }
            }

            12 -> {
                val text = o as String
                val context = fragment.requireContext()
                (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).apply {
                    // Sets a plain-text clip with no label, which replaces the current primary
                    // clip.
                    setPrimaryClip(ClipData.newPlainText(null, text))
                }
            }

            // Codes 13 to 17 and 21 only show fixed messages and ignore the argument.
            13 -> fragment.showToast(R.string.viewer_link_copied)
            14 -> fragment.showToast(R.string.viewer_caption_copied)
            15 -> fragment.showToast(R.string.viewer_nothing_to_share)
            16 -> fragment.showToast(R.string.viewer_share_unavailable)
            17 -> fragment.showToast(R.string.viewer_delete_error)

            18 -> {
                val link = o as String
                AppUtils.openLink(fragment.requireContext(), link)
            }

            // Opens the address held in a string resource in an external viewer. Any Throwable,
            // such as no activity able to handle the intent, is caught and shown as a long toast.
            19 -> fragment.requireContext().let { context ->
                fragment.getString(2131952610).let { url ->
                    try {
                        Uri.parse(url).let {
                            context.startActivity(Intent(Intent.ACTION_VIEW, it))
                        }
                    } catch (t: Throwable) {
                        // The fallback toast uses the application context rather than the
                        // fragment's.
                        App.instance.applicationContext.getString(R.string.notification_link_not_opened)
                            .let {
                                Toast.makeText(App.instance.applicationContext, it, Toast.LENGTH_LONG).show()
                            }
                    }
                }
            }

            20 -> {
                val info = o as DownloadInfo
                // The save work is wrapped and handed to the permission helper, which decides when
                // or whether it runs.
                fragment.permissionHelperLazy.value.runWithPermission(
                    io.sentry.android.replay.capture.g_2(24, fragment, info)
                )
            }

            21 -> fragment.showToast(R.string.viewer_permission_denied)

            // The cast assumes the host is a BaseViewModelActivity, so any other host throws here.
            22 -> (fragment.navigationHost!! as BaseViewModelActivity).onSessionExpired()

            23 -> {
                val info = o as DownloadInfo
                // Saving runs on the fragment's lifecycle scope, so it is cancelled when the
                // fragment's lifecycle is destroyed.
                fragment.lifecycleScope.launch(block = SaveDownloadCoroutine(fragment, info))
            }

            24 -> FragmentNavigator.open(
                fragment.navigationHost!!,
                BrowserFragment().apply {
                    // The browser screen reads its start address and captcha flag from these
                    // argument keys.
                    arguments = Bundle().apply {
                        putString("ARG_URL", "https://www.instagram.com")
                        putBoolean("ARG_PASS_CAPTCHA", true)
                    }
                },
                true,
                12
            )

            25 -> FragmentNavigator.open(fragment.navigationHost!!, PremiumFragment(), true, 12)

            26 -> FragmentNavigator.open(fragment.navigationHost!!, TermsScreen(), true, 12)

            27 -> {
                val item = o as PrimarySectionItem
                // Codes 27 and 28 each hand a one-item list to CollectorHelper together with the
                // matching section adapter.
                CollectorHelper.update(fragment.itemsLazy.value, listOf(item))
            }

            28 -> {
                val item = o as SecondarySectionItem
                CollectorHelper.update(fragment.secondaryLazy.value, listOf(item))
            }

            else -> {
                val visible = o as Boolean
                // Reached by code 10 and by any code not listed, so an unexpected code still
                // requires a Boolean argument.
                fragment.binding.ibSearch.visibility = if (visible) View.VISIBLE else View.GONE
            }
        }
    }
}
