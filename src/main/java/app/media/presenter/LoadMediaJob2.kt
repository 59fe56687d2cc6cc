/*
 * Rebuilds the page selection under the presenter's mutex: the new state is built on the IO
 * dispatcher, published, and the chosen pages are recounted before the lock is released.
 */
package app.media.presenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

suspend fun MediaPresenter.loadMediaJob2(reload: Boolean) {
    mutex.withLock {
        val pageState = withContext(Dispatchers.IO) {
            loadMediaPage(reload)
        }

        this.pageState.value = pageState
        loadPageCount()
    }
}
