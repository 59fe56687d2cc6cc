/*
 * Cancels the scheduled work with this id; a null id does nothing.
 */
package app.downloads

import java.util.UUID

internal suspend fun enqueueWork(viewModel: DownloadViewModel, id: String?) {
    id?.let { viewModel.dataSource.downloadScheduler.workManager.cancelWorkById(UUID.fromString(it)) }
}
