/*
 * Runs two repository tasks in sequence on the IO dispatcher. It first removes the entry keyed by
 * the request's id, then saves the request's picture URL.
 */
package app.actions2

import feeditems.LastProfileItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.repository.DeleteLastDownloadCoroutine
import app.repository.SaveUrlCoroutine

class LoadMediaAction(private val presenter: MediaLibraryViewModel, private val request: feeditems.LastProfileItem) {
    // The repository tasks are prebuilt coroutine blocks, handed to withContext as suspend lambdas.
    @Suppress("UNCHECKED_CAST")
    suspend fun run() {
        val r = presenter.repository
        // withContext suspends until this block completes, so the delete finishes before the save
        // starts.
        withContext(Dispatchers.IO, DeleteLastDownloadCoroutine(r, request.id, null) as suspend CoroutineScope.() -> Any?)
        val pictureUrl = request.pictureUrl
        withContext(Dispatchers.IO, SaveUrlCoroutine(r, pictureUrl, null) as suspend CoroutineScope.() -> Any?)
    }
}
