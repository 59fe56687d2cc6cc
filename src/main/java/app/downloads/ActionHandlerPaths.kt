/*
 * Routes one value from the downloads screen to the action its path selects: opening a row, adding
 * a link, processing a row, showing an error, opening a saved post's viewer or the browser,
 * toggling the empty view, toasts, or opening a link. Each branch reads the fragment's view model
 * or binding when it runs, so these must exist before the callback fires. Suspending work is
 * launched in the view model's scope rather than the fragment's.
 */
package app.downloads

import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import app.download.model.LoadResult
import app.navigation.FragmentNavigator
import app.ui.dialog.MessageDialog
import app.utils.AppUtils
import browser.BrowserFragment
import com.vellator.instasave.R
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda
import media.DeletedItem as DownloadedItem
import media.DownloadingItemModel
import media.ErrorItemModel
import media.MediaItem

/**
 * Single-argument callbacks for DownloadsFragment. The path picks the handler and the expected
 * type of value, and a value of the wrong type fails the cast. The paths in the build; the others
 * wait in ActionHandler.kt.
 */
class ActionHandler(
    val target: DownloadsFragment,
    val path: Int,
) : Lambda<Unit>(1), (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // The path picks both the branch and the cast of value, so a value of another type throws
        // ClassCastException.
        when (path) {
            0 -> {
                val item = value as MediaItem
                val viewModel = target.getViewModel()
                // A downloading row without a loadResult does nothing, saved and failed rows open
                // their url, and any other MediaItem kind is ignored.
                when (item) {
                    is DownloadingItemModel -> {
                        item.loadResult?.let { viewModel.openLoadInfo.emit(it) }
                    }
                    is DownloadedItem,
                    is ErrorItemModel -> {
                        viewModel.openUrl.emit(item.getUrl())
                    }
                }
            }
            1 -> {
                val url = value as String?
                val viewModel = target.getViewModel()
                // addUrl suspends, so it runs in the view model's scope; a null url is passed on
                // unchanged.
                viewModel.viewModelScope.launch { viewModel.addUrl(url) }
            }
            2 -> {
                val item = value as MediaItem
                val viewModel = target.getViewModel()
                viewModel.viewModelScope.launch { viewModel.processItem(item) }
            }
            3 -> {
                val item = value as ErrorItemModel
                val viewModel = target.getViewModel()
                // A failed row without error text shows nothing.
                item.errorText?.let { viewModel.showErrorText.emit(it) }
            }
            4 -> {
                val info = value as LoadResult
                // host!! throws if the fragment is no longer attached.
                FragmentNavigator.open(target.host!!, io.sentry.hints.i.n(info), true, 12)
            }
            5 -> {
                val show = value as Boolean
                // GONE also drops the empty-state layout from the layout pass, not only from view.
                target.getBinding()
                    .clEmptyDownloads
                    .visibility = if (show) View.VISIBLE else View.GONE
            }
            7 -> {
                val msg = value as String
                MessageDialog(target.requireContext(), msg).show()
            }
            8 -> {
                target.showToast(R.string.toast_video_file_error_folder_type)
            }
            10 -> {
                target.showToast(R.string.toast_media_already_downloaded)
            }
            12 -> {
                // A fresh browser screen whose arguments ask it to pass the captcha step.
                FragmentNavigator.open(target.host!!, BrowserFragment().apply {
                    arguments = Bundle().apply {
                        putString("ARG_URL", "https://www.instagram.com")
                        putBoolean("ARG_PASS_CAPTCHA", true)
                    }
                }, true, 12)
            }
            15 -> {
                target.showToast(R.string.toast_error)
            }
            else -> {
                // Every path without its own branch treats value as a link string; a non-String
                // value throws.
                val link = value as String
                val ctx = target.requireContext()
                AppUtils.openLink(ctx, link)
            }
        }
    }

}
