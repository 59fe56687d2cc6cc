/*
 * Runs updateEntriesJob on the IO dispatcher, so marking every given entry viewed happens off the
 * caller's thread.
 */
package app.home

import download.DownloadInfo2 as DownloadEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HomeViewModel.listProcessingJob(items: List<DownloadEntry>) {
    withContext(Dispatchers.IO) {
        updateEntriesJob(items)
    }
}
