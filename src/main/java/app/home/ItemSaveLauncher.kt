/*
 * Runs deleteIdsJob on the IO dispatcher, so its database writes leave the caller's thread.
 */
package app.home

import download.DownloadPostErrorItems
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HomeViewModel.itemSaveLauncher(source: DownloadPostErrorItems) {
    withContext(Dispatchers.IO) {
        deleteIdsJob(source)
    }
}
