/*
 * Ignores an empty list. Otherwise it converts the list to error items and emits them while that
 * emitter is enabled, or else marks their ids viewed on the IO dispatcher.
 */
package app.home

import download.DownloadEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mappers.toErrorItems

internal suspend fun HomeViewModel.nonEmptyListEmitJob(list: List<DownloadEntry>) {
    if (list.isEmpty()) return
    if (errorItemsEmitter.enabled) {
        errorItemsEmitter.emit(list.toErrorItems())
    } else {
        withContext(Dispatchers.IO) {
            deleteIdsJob(list.toErrorItems())
        }
    }
}
