/*
 * Waits 110 ms after a cell tap, then launches ProfileItemOpenCoroutine for that item and position
 * in the page view model's scope, unless the item is processing.
 */
package app.media2

import androidx.lifecycle.viewModelScope
import app.media.adapter.MediaItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ProfileDelayedRefreshCoroutine(
    private val viewModel: ProfilePageFragment<*>, private val item: MediaItem,
    private val position: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        // The delay runs in the caller's scope (the view lifecycle scope in
        // ProfileItemClickListener), so destroying the view within 110 ms cancels the open.
        delay(110L)
        val itemPosition = viewModel.viewModel
        val downloadItem = item
        // isProcessing is read after the wait, so a change during the delay is taken into account;
        // the open then runs in viewModelScope, apart from the view.
        if (!downloadItem.isProcessing) itemPosition.viewModelScope.launch(
            block = ProfileItemOpenCoroutine(
                itemPosition,
                downloadItem,
                position
            )
        )
    }
}
