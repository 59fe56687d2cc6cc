/*
 * Handles each new download list. The queue refresh and the action step each run only while their
 * own emitter is enabled, and only Reload or Save are acted on; the list update then runs in every
 * case.
 */
package app.home

import actions.DownloadAction
import download.DownloadEntry

internal suspend fun HomeViewModel.listObserverJob(list: List<DownloadEntry>) {
    if (itemsEmitter.enabled) {
        updateDownloadQueue(list)
    }
    if (popupEmitter.enabled) {
        val action = analytics.awaitAction()
        when (action) {
            DownloadAction.Reload, DownloadAction.Save -> {
                processDownloadAction(action, list)
            }
            else -> {
                // do nothing
            }
        }
    }
    updateDownloadList(list)
}
