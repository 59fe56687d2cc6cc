/*
 * Saves a media item's details. For failed or in-progress downloads, it also registers any of
 * their files that are not yet known.
 */
package app.downloads

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import media.DownloadingItemModel
import media.ErrorItemModel
import media.MediaItem

internal suspend fun processSource(viewModel: DownloadViewModel, source: MediaItem) {
    // Only error and downloading items carry a download id. Any other item, or a downloading item
    // with no download, takes the plain details path.
    val downloadId = when (source) {
        is ErrorItemModel -> source.downloadId
        is DownloadingItemModel -> source.download?.id
        else -> null
    }
    if (downloadId != null) {
        // NonCancellable lets the load, the details update and the file registration finish even
        // if the caller is cancelled.
        withContext(NonCancellable) {
            val downloads = withContext(Dispatchers.IO) { viewModel.dataSource.loadDownloadInfo(downloadId) }
            withContext(Dispatchers.IO) { viewModel.dataSource.updateDetails(source.getDetails()) }
            downloads.forEach { info ->
                info.file?.let { file ->
                    viewModel.dataSource.fileRegistry.updateIfMissing(file)
                }
            }
        }
    } else {
        withContext(Dispatchers.IO) { viewModel.dataSource.updateDetails(source.getDetails()) }
    }
}
