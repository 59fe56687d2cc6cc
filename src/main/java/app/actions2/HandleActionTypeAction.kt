/*
 * Maps a menu action to a view-model effect by the action's ordinal. Ordinals 0 and 4, and any
 * other unlisted value, fall to the else branch, which passes on a message naming the action.
 */
package app.actions2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import menu.ActionItem
import ui.MainThreadTask

class HandleActionTypeAction(private val actionType: menu.ActionItem, private val presenter: MediaLibraryViewModel) {
    // The main-thread task is a prebuilt coroutine block, handed to withContext as a suspend lambda.
    @Suppress("UNCHECKED_CAST")
    suspend fun run() {
        when (actionType.ordinal) {
            1 -> {
                com.bumptech.glide.e_2.g(presenter.downloadState)
            }
            2 -> {
                presenter.volumeState.emit(Unit)
            }
            3 -> {
                // withContext suspends until the main-thread task completes, so that task finishes
                // before the pending-requests call below runs.
                withContext(Dispatchers.Main, MainThreadTask(2, null) as suspend CoroutineScope.() -> Any?)
                com.bumptech.glide.e_2.g(presenter.pendingRequests)
            }
            5 -> {
                presenter.searchCache()
            }
            6 -> {
                com.bumptech.glide.e_2.g(presenter.dialogState)
            }
            else -> {
                com.bumptech.glide.b_2.v("No handler for action ${actionType}")
            }
        }
    }
}
