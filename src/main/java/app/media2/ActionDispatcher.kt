/*
 * Maps each ActionItem to its work on the owning EntryProcessor. Depending on the action, it sets
 * canRequest, emits on newLoadRequests, resets a loaded pending store and reprocesses the queue,
 * or hands one of the owner's event streams to e_2.g.
 */
package app.media2

import app.pending.LoadedState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs the handler that belongs to a single [ActionItem] on behalf of [owner]. */
internal class ActionDispatcher(
    private val action: ActionItem,
    private val owner: EntryProcessor,
) {
    suspend fun run() {
        when (action) {
            ActionItem.ENQUEUE -> {
                // ENQUEUE and START both set canRequest before refreshEvents is handed on. START
                // differs only by first switching to the main dispatcher.
                owner.canRequest = true
                com.bumptech.glide.e_2.g(owner.refreshEvents)
            }
            ActionItem.REQUEST_MORE -> owner.newLoadRequests.emit(Unit)
            ActionItem.START -> {
                owner.canRequest = true
                // Passes through the main dispatcher before the refresh is signalled.
                withContext(Dispatchers.Main) {}
                com.bumptech.glide.e_2.g(owner.refreshEvents)
            }
            ActionItem.RESET -> {
                // The pending store is reset only when its state is LoadedState. processQueue runs
                // in every state, with clearPending false.
                if (owner.pendingItems.store.state.value is LoadedState) {
                    owner.pendingItems.reset()
                }
                owner.processQueue(clearPending = false)
            }
            ActionItem.STOP -> com.bumptech.glide.e_2.g(owner.stopEvents)
            ActionItem.SHOW_ERROR -> com.bumptech.glide.e_2.g(owner.errorEvents)
            else -> com.bumptech.glide.b_2.v("No handler for action $action")
        }
    }
}
