/*
 * Routes an action chosen for a media item to the view model. Most actions just fire one of its
 * events, the profile check opens the item's URL, and a retry asks for a forced restart and marks
 * a reload as pending.
 */
package app.downloads

import app.actions.ActionItem
import app.network.NetworkChecker
import app.queue.DownloadStartPriority
import com.bumptech.glide.b_2
import com.bumptech.glide.e_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import media.MediaItem

internal suspend fun handleAction(viewModel: DownloadViewModel, action: ActionItem, source: MediaItem) {
    when (action) {
        ActionItem.DOWNLOAD -> {
            when {
                // When a proxy is required, the download fires the error event instead of the
                // share event.
                NetworkChecker.isNetworkProxyRequired() -> e_2.g(viewModel.errorEvent)
                else -> e_2.g(viewModel.shareEvent)
            }
        }

        ActionItem.DETAILS -> e_2.g(viewModel.toastEvent)
        ActionItem.CAPTION -> e_2.g(viewModel.messageEvent)
        ActionItem.COPY_URL -> {
            // The connection reset runs on the main thread before the share event fires.
            withContext(Dispatchers.Main) { NetworkChecker.resetConnection() }
            e_2.g(viewModel.shareEvent)
        }

        ActionItem.CHECK_PROFILE -> viewModel.openInstagramProfile(source.getUrl())
        ActionItem.CANCEL -> e_2.g(viewModel.cancelEvent)
        ActionItem.RETRY -> {
            viewModel.resumeEvent.trigger(DownloadStartPriority.DOWNLOAD_AT_ANY_COST)
            // Setting loading makes the fragment reload its downloads the next time it is shown.
            viewModel.loading = true
        }

        else -> b_2.v("No handler for action $action")
    }
}
