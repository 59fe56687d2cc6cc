/*
 * Reloads active downloads and fixes file names on IO. It then replaces the previous downloads
 * collector with one that submits each emitted list.
 */
package app.downloads

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.refreshJob(viewModel: DownloadViewModel) = with(viewModel) {
    withContext(Dispatchers.IO) { dataSource.reloadActiveDownloads() }
    withContext(Dispatchers.IO) { dataSource.loadFixFileNames() }
    // Runs in the caller's scope, not in viewModelScope.
    collectUserFlow(this@refreshJob)
    // Cancelling the old job first leaves a single collector submitting items.
    job?.cancel()
    job = viewModelScope.launch {
        withContext(Dispatchers.IO) { dataSource.getDownloadsFlow(limit) }
            .onEach { items ->
                submitItems(items)
            }
            .launchIn(this)
    }
}
