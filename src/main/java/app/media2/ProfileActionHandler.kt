package app.media2

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import app.action.ActionItem
import app.auth.TermsScreen
import app.media2.ActionDispatcher
import app.download.model.SourceType
import app.navigation.navigate
import app.download.ProfileFragment
import app.profile.host.HomeFragmentHost
import app.profile.model.ProfileActionInfo
import app.profile.model.ProfileCarouselAction
import app.profile.model.ProfileDownloadMode
import app.profile.model.ProfilePhotoAction
import app.profile.model.ProfileVideoAction
import app.ui.dialog.ChoiceDialog
import app.util.AppUtils
import browser.BrowserFragment
import com.vellator.instasave.R
import com.vellator.instasave.main.App
import dialog.ConstraintListener
import kotlinx.coroutines.launch

/**
 * One class serves every observer in ProfilePageFragment. The type code picks the branch, and v is
 * cast to what that branch expects, so a mismatched pairing throws ClassCastException.
 */
class ProfileActionHandler(
    private val type: Int, // selects which observed value this handler reacts to
    private val fragment: ProfilePageFragment<*>
) : (Any?) -> Unit {
    override fun invoke(v: Any?) {
        when (type) {
            0 -> {
                val adapter = v as ActionItem
                val viewModel = fragment.viewModel
                // Runs in viewModelScope, so the work is not cancelled when the fragment's view is
                // destroyed.
                viewModel.viewModelScope.launch(block = ProfileActionCoroutine(adapter, viewModel))
            }
            1 -> {
                val filters = v as ProfileActionInfo
                val requestBehavior = fragment.parentFragment
                // Filters apply only when the parent is a HomeFragmentHost; otherwise the event is
                // dropped.
                if (requestBehavior is HomeFragmentHost) {
                    val profileFragment = requestBehavior as ProfileFragment
                    // Each filter kind replaces only its own field; updateFilters then runs after
                    // every change.
                    when (filters) {
                        is ProfileVideoAction -> {
                            val carouselAction = profileFragment.profileViewModel
                            carouselAction.selectedVideos = filters
                            carouselAction.updateFilters()
                        }
                        is ProfilePhotoAction -> {
                            val carouselAction = profileFragment.profileViewModel
                            carouselAction.selectedPhotos = filters
                            carouselAction.updateFilters()
                        }
                        is ProfileCarouselAction -> {
                            val carouselAction = profileFragment.profileViewModel
                            carouselAction.selectedAlbums = filters
                            carouselAction.updateFilters()
                        }
                    }
                }
            }
            2 -> {
                fragment.navigator!!.navigate(
                    TermsScreen(),
                    addToBackStack = true
                )
            }
            3 -> {
                val context = fragment.requireContext()
                val observer = fragment.getString(R.string.libraries_url)
                // startActivity throws when no app can handle ACTION_VIEW; any failure here
                // becomes a toast instead of a crash.
                runCatching {
                    val url = Uri.parse(observer)
                    context.startActivity(Intent(Intent.ACTION_VIEW, url))
                }.onFailure {
                    val string = App.instance.applicationContext.getString(R.string.toastNoBrowser)
                    Toast.makeText(App.instance.applicationContext, string, Toast.LENGTH_LONG).show()
                }
            }
            4 -> {
                fragment.navigator!!.navigate(
                    BrowserFragment().apply {
                        this.arguments = Bundle().apply {
                            this.putString("ARG_URL", "https://www.instagram.com")
                            this.putBoolean(
                                "ARG_PASS_CAPTCHA",
                                true
                            )
                        }
                    },
                    addToBackStack = true
                )
            }
            5 -> {
                val downloadText = v as Boolean
                // isLoadingMore true dispatches a one-item list, false an empty list, to the same
                // dispatcher.
                if (downloadText) {
                    (fragment.messageHost as ActionDispatcher).dispatch(
                        listOf(
                            ConstraintListener()
                        )
                    )
                } else {
                    (fragment.messageHost as ActionDispatcher).dispatch(
                        emptyList()
                    )
                }
            }
            6 -> {
                val currentNotes = v as Boolean
                // Mirrors isRefreshing onto the swipe spinner, including turning it off.
                fragment.binding.refreshLayout.isRefreshing = currentNotes
            }
            7 -> {
                val context = fragment.requireContext()
                ChoiceDialog(context, ProfilePageCallback(fragment, 3), 2).show()
            }
            8 -> {
                val context = fragment.requireContext()
                AppUtils.helper.open(context)
            }
            9 -> {
                val binding = v as Boolean
                // GONE rather than INVISIBLE, so the hidden empty-state group takes no layout
                // space.
                fragment.binding.groupEmptyMedia.visibility = if (binding) View.VISIBLE else View.GONE
            }

            else -> {
                // Reached by every type above 10; the fragment registers 11 for
                // switchToDownloadEvent. setMode is skipped when already in DOWNLOAD.
                val carouselAdapter = fragment.parentFragment
                if (carouselAdapter is HomeFragmentHost) {
                    val profileViewModel = (carouselAdapter as ProfileFragment).profileViewModel
                    if (profileViewModel.mode != ProfileDownloadMode.DOWNLOAD) profileViewModel.setMode(
                        ProfileDownloadMode.DOWNLOAD
                    )
                }
            }
        }
    }
}
