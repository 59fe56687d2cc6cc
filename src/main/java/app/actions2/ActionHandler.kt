/*
 * Routes each ActionItem by ordinal to one view-model step: emitting on volumeState, calling
 * mapItems, or passing a view-model field to e_2.g.
 */
package app.actions2

import actions.ActionItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tasks.MainThreadAction

// Handlers are chosen by the action's ordinal.
suspend fun MediaLibraryViewModel.handleAction(action: ActionItem) {
    when (action.ordinal) {
        1 -> com.bumptech.glide.e_2.g(folderState)
        2 -> volumeState.emit(Unit)
        3 -> {
            // Suspends until MainThreadAction(2, null) finishes on Main, and only then passes on
            // pendingRequests.
            withContext(Dispatchers.Main, MainThreadAction(2, null))
            com.bumptech.glide.e_2.g(pendingRequests)
        }
        5 -> mapItems()
        6 -> com.bumptech.glide.e_2.g(extraActionEvent)
        else -> com.bumptech.glide.b_2.v("No handler for action $action")
    }
}
