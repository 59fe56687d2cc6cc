/*
 * Resets pending items only when loaded, then processes the queue without clearing pending
 * entries.
 */
package app.media2

import app.pending.LoadedState

internal class ResetRunner(
    private val owner: EntryProcessor,
) {
    suspend fun run() {
        if (owner.pendingItems.store.state.value is LoadedState) {
            owner.pendingItems.reset()
        }
        owner.processQueue(clearPending = false)
    }
}
