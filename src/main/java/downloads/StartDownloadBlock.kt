package downloads

import actions.ActionItem
import app.downloads.DownloadViewModel
import app.downloads.handleAction
import kotlinx.coroutines.CoroutineScope
import media.MediaItem

/** A failed download's button: the list's view model acts on it for that row (HandleActionJob). */
fun StartDownloadBlock(action: ActionItem, viewModel: DownloadViewModel, item: MediaItem): suspend CoroutineScope.() -> Unit =
    { handleAction(viewModel, action, item) }
