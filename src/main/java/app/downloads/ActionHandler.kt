/*
 * Routes callbacks from the downloads screen to one action, chosen by the path fixed at
 * construction. Each branch casts the incoming value to the type it needs, so a value of the wrong
 * type for a path throws ClassCastException. Branches emit into the fragment's view model, launch
 * a view-model coroutine, open a fragment on the fragment's host through FragmentNavigator, or
 * show a dialog or toast. Any path without its own branch treats the value as a link string.
 */
package app.downloads

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import app.auth.TermsScreen
import app.download.model.LoadResult
import app.navigation.FragmentNavigator
import app.net.CallbackLambda
import app.rating.AppRater
import app.ui.dialog.ChoiceDialog
import app.ui.dialog.MessageDialog
import app.utils.AppUtils
import browser.BrowserFragment
import com.vellator.instasave.R
import com.vellator.instasave.core.mvvm.base.presentation.activity.BaseViewModelActivity
import com.vellator.instasave.main.App
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda
import media.DownloadedItem
import media.DownloadingItemModel
import media.ErrorItemModel
import media.MediaItem
import settings.SettingsFragment
import settings.items.SettingsItem

class ActionHandler(
    val target: DownloadsFragment,
    val path: Int,
) : Lambda<Unit>(1), (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (path) {
            0 -> {
                // Only DownloadingItemModel, DownloadedItem and ErrorItemModel are acted on; any
                // other MediaItem does nothing. A download in progress emits its load result only
                // when it has one.
                val item = value as MediaItem
                val viewModel = target.getViewModel()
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
                // addUrl runs in viewModelScope, so it is cancelled with the view model rather
                // than with the fragment's view. A null url is passed on unchanged.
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
                // A null errorText emits nothing, so no message appears.
                item.errorText?.let { viewModel.showErrorText.emit(it) }
            }
            4 -> {
                val info = value as LoadResult
                // host!! throws if the fragment is not attached to a host, and so does every later
                // branch that reads host.
                FragmentNavigator.open(target.host!!, io.sentry.hints.i.n(info), true, 12)
            }
            5 -> {
                val show = value as Boolean
                // true shows the empty-downloads placeholder, and false removes it from the
                // layout.
                target.getBinding()
                    .clEmptyDownloads
                    .visibility = if (show) View.VISIBLE else View.GONE
            }
            6 -> {
                val item = value as MediaItem
                // The dialog's callback captures both the fragment and the tapped item.
                val dialog = ChoiceDialog(target.requireContext(), CallbackLambda(29, target, item), 0)
                dialog.show()
            }
            7 -> {
                val msg = value as String
                MessageDialog(target.requireContext(), msg).show()
            }
            8 -> {
                target.showToast(R.string.toast_video_file_error_folder_type)
            }
            9 -> {
                val info = value as LoadResult
                val helper = target.storagePermissionHelper.value

                helper.request(
                    io.sentry.android.replay.capture.g_2(3, target, info)
                )
            }
            10 -> {
                target.showToast(R.string.toast_media_already_downloaded)
            }
            11 -> {
                val info = value as SettingsItem

                FragmentNavigator.open(target.host!!, SettingsFragment().apply {
                    arguments = Bundle().apply {
                        // The chosen item goes to the settings screen as a Serializable argument
                        // under this key.
                        putSerializable("ARG_SELECTED_SETTINGS_ITEM", info)
                    }
                }, true, 12)
            }
            12 -> {
                FragmentNavigator.open(target.host!!, BrowserFragment().apply {
                    arguments = Bundle().apply {
                        putString("ARG_URL", "https://www.instagram.com")
                        putBoolean("ARG_PASS_CAPTCHA", true)
                    }
                }, true, 12)
            }
            13 -> {
                (target.host!! as BaseViewModelActivity).reload()
            }
            14 -> {
                FragmentNavigator.open(target.host!!, TermsScreen(), true, 12)
            }
            15 -> {
                target.showToast(R.string.toast_error)
            }
            16 -> {
                val context = target.requireContext()
                val url = target.getString(R.string.download_videos_for_free_url)
                // Any Throwable from starting the view intent is caught, such as when no app can
                // handle the link. It is reported with a long toast that uses the application
                // context, not the fragment's.
                try {
                    context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    )
                } catch (e: Throwable) {
                    val message = App.getAppInstance().applicationContext.getString(R.string.toast_open_link_error)
                    Toast.makeText(
                        App.getAppInstance().applicationContext, message, Toast.LENGTH_LONG)
                        .show()
                }
            }
            17 -> {
                // The dialog receives ItemFactory path 1 as its callback, and that path works on
                // the view model's clearClick.
                val dialog = ChoiceDialog(target.requireContext(), ItemFactory(target, 1), 2)
                dialog.show()
            }
            18 -> {
                AppRater.utils.openAppPage(target.requireContext())
            }
            else -> {
                // Every path without a branch, including negative ones, expects a String link, and
                // a null value throws.
                val link = value as String
                val ctx = target.requireContext()
                AppUtils.openLink(ctx, link)
            }
        }
    }

}
