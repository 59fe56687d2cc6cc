package app.media2

import kotlinx.coroutines.sync.withLock

/** Fetches a batch for [inputItems] while holding the owner's mutex. */
internal class ListLoader(
    private val owner: EntryProcessor,
    private val inputItems: List<MediaItem>,
) {
    suspend fun run() =
        owner.mutex.withLock {
            // Holding owner.mutex keeps batch fetches that share it from overlapping.
            owner.fetchBatch(inputItems, owner.mode)
        }
}
