/*
 * Routes the media viewer's UI callbacks through one function type. Each instance is bound to the
 * fragment and an index, and invoke picks a branch by that index, casting its argument to the type
 * that branch expects. The fragment creates these with fixed indexes when it binds view-model
 * states and events, so a mismatched index and argument type fails at the cast. Index 5 asks for
 * storage permission and hands the result to a new instance with index 4, which reloads on grant.
 */
package app.mediaviewer

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.auth.TermsScreen
import app.navigation.FragmentNavigator
import app.startup.StoragePermissionHelper
import app.util.AppUtils
import browser.BrowserFragment
import com.bumptech.glide.e_2
import com.vellator.instasave.R
import com.vellator.instasave.core.domain.entity.download.DownloadInfo
import com.vellator.instasave.main.App
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import mediaitems.SelectedMedia

class MediaViewerCallback(
    private val fragment: MediaViewerFragment,
    private val index: Int,
) : Lambda<Unit>(1), (Any?) -> Unit {

    /**
     * p1 is read only by branches that need it; the navigation, link, permission-request, toast
     * and captcha branches ignore it.
     */
    override fun invoke(p1: Any?) {
        val h = this.fragment
        when (this.index) {
            0 -> {
                val b = h.hostActivity
                val screen = TermsScreen()
                // hostActivity must be non-null here; the !! throws if the fragment has no host.
                FragmentNavigator.navigate(b!!, screen, true, 12)
            }
            1 -> {
                val context = h.requireContext()
                // The link comes from a string resource. An unparseable URL, or no app able to
                // handle ACTION_VIEW, makes startActivity throw, and the catch turns that into a
                // toast.
                val url = h.getString(2131952610)
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    context.startActivity(intent)
                } catch (t: Throwable) {
                    val string = App.Companion.getAppInstance().applicationContext.getString(R.string.notification_link_not_opened)
                    // Duration 1 is Toast.LENGTH_LONG.
                    Toast.makeText(App.Companion.getAppInstance().applicationContext, string, 1).show()
                }
            }
            2 -> {
                val text = p1 as String
                val context = h.requireContext()
                AppUtils.copyToClipboard(context, text)
            }
            3 -> {
                val visible = p1 as Boolean
                val progressBar = h.binding.progressBar
                // 0 is View.VISIBLE and 8 is View.GONE, so a hidden view takes no layout space.
                // Branches 10, 12 and the default use the same mapping.
                progressBar.visibility = if (visible) 0 else 8
            }
            4 -> {
                val granted = p1 as Boolean
                val viewModel = h.getViewModel()
                if (granted) {
                    // On grant the reload runs in viewModelScope, so it can outlive this
                    // fragment's view. The return skips the denied path below.
                    viewModel.viewModelScope.launch(block = ReloadContinuation(viewModel, null) as suspend CoroutineScope.() -> Unit)
                    return
                }
                // On denial the view model's progressEvent is passed to e_2.g. The fragment
                // observes that event with index 6, which shows the permission-denied toast.
                e_2.g(viewModel.progressEvent)
            }
            5 -> {
                // observer is the same lazy instance whose launcher setupViews registers, so this
                // branch relies on setupViews having run.
                val storagePermissionHelper = h.observer.value
                (storagePermissionHelper as StoragePermissionHelper).ensureStoragePermission(MediaViewerCallback(h, 4))
            }
            6 -> {
                h.showToast(R.string.viewer_permission_denied)
            }
            7 -> {
                val info = p1 as DownloadInfo
                // The save runs in lifecycleScope, so it is cancelled if the fragment's lifecycle
                // is destroyed first.
                h.lifecycleScope.launch { saveDownloadInfo(h, info) }
            }
            8 -> {
                val b = h.hostActivity
                val screen: Fragment = BrowserFragment()
                val bundle = Bundle()
                // The browser opens on a fixed start page, with the captcha flag passed through
                // its arguments bundle.
                bundle.putString("ARG_URL", "https://www.instagram.com")
                bundle.putBoolean("ARG_PASS_CAPTCHA", true)
                screen.arguments = bundle
                FragmentNavigator.navigate(b!!, screen, true, 12)
            }
            9 -> {
                val sel = p1 as SelectedMedia
                val pageIndicator = h.binding.pageIndicatorView
                // The count is set before the selection, so the position is applied against the
                // new count.
                pageIndicator.setCount(sel.count)
                pageIndicator.setSelection(sel.position)
            }
            10 -> {
                val visible = p1 as Boolean
                val pageIndicator = h.binding.pageIndicatorView
                pageIndicator.visibility = if (visible) 0 else 8
            }
            11 -> {
                val sel = p1 as SelectedMedia
                // position is zero-based, so it is shown plus one: position 2 with count 5 formats
                // viewer_carousel_info with 3 and 5.
                h.binding.tvCarouselInfo.setText(h.getString(R.string.viewer_carousel_info, sel.position + 1, sel.count))
            }
            12 -> {
                val visible = p1 as Boolean
                val tvCarouselInfo = h.binding.tvCarouselInfo
                tvCarouselInfo.visibility = if (visible) 0 else 8
            }
            else -> {
                // The default covers index 13, which the fragment binds to commentErrorState, and
                // any other unlisted index.
                val visible = p1 as Boolean
                val tvCommentError = h.binding.tvCommentError
                tvCommentError.visibility = if (visible) 0 else 8
            }
        }
    }
}
