/*
 * Fetches a post's download info on the IO dispatcher and emits a navigation response only when it
 * exists; the repository loads, the loaded mark and re-enabling both emitters happen either way.
 */
package app.home

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import navigation.FragmentNavigator

internal suspend fun HomeViewModel.downloadFlowJob(postId: String) {
    val selectedInfo = withContext(Dispatchers.IO) {
        repository.getInfo(postId)
    }

    if (selectedInfo != null) {
        resultEmitter.emit(FragmentNavigator.toDownloadResponse(selectedInfo))
    }

    repository.loadIncomplete(postId)
    repository.loadErrored(postId)
    repository.markLoaded(postId)
    itemsEmitter.enabled = true
    popupEmitter.enabled = true
}
