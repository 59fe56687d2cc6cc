/*
 * Resets loaded pending items, processes the queue with pending entries cleared, then sets
 * errorState to false.
 */
package app.media2

import app.pending.LoadedState

internal class StopRunner(
    private val owner: EntryProcessor,
) {
    suspend fun run() {
        if (owner.pendingItems.store.state.value is LoadedState) {
            owner.pendingItems.reset()
        }
        owner.processQueue(clearPending = true)
        owner.errorState.value = false
    }
}
