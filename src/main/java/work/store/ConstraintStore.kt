/*
 * Keeps an in-memory list of tracked entries behind a mutex and publishes a snapshot of the list
 * after each add, update or remove that changes it. Collectors of entriesState get the latest
 * snapshot when they subscribe, while entries() returns a copy on demand.
 */
package work.store

import g8.EntryUpdate
import g8.TrackedEntry
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal object ConstraintStore : StoreContract {
    private val mutex: Mutex
    private val entries = mutableListOf<TrackedEntry>()

    /**
     * Replays the last snapshot to new collectors, and with no extra buffer and DROP_OLDEST, emit
     * never suspends while the mutex is held.
     */
    private val entriesFlow =
        MutableSharedFlow<List<TrackedEntry>>(1, 0, BufferOverflow.DROP_OLDEST)

    val entriesState: SharedFlow<List<TrackedEntry>>

    init {
        mutex = Mutex()
        entriesState = entriesFlow.asSharedFlow()
    }

    /**
     * Matches entries by id, while update and remove match by name; for [A id 1, B id 2], adding
     * B' with id 2 gives [A, B'], keeping the position.
     */
    override suspend fun add(entry: TrackedEntry) {
        mutex.lock()
        val entries = entries
        try {
            val id = entry.id
            val index = entries.indexOfFirst { it.id == id }

            // Replaces the entry with the same id in place, otherwise appends it
            if (index < 0) {
                entries += entry
            } else {
                entries.removeAt(index)
                entries.add(index, entry)
            }

            // Emits a copy so later changes to the backing list don't alter snapshots already
            // published.
            entriesFlow.emit(entries.toList())
        } finally {
            mutex.unlock()
        }
    }

    override suspend fun update(name: String, state: Int, reason: Int, replace: Int, error: EntryUpdate) {
        mutex.withLock {
            val entries = entries
            val index = entries.indexOfFirst { it.name == name }
            // Only the first entry with that name is changed, and an unknown name emits nothing.
            if (index > -1) {
                entries[index] = entries[index].copy(downloadPostIndex = state, downloadMediaIndex = reason, totalDownloadProgress = replace, downloadStatus = error)
                entriesFlow.emit(entries.toList())
            }
        }
    }

    override suspend fun remove(name: String) {
        mutex.withLock {
            val entries = entries
            val index = entries.indexOfFirst { it.name == name }

            if (index > -1) {
                entries.removeAt(index)
                entriesFlow.emit(entries.toList())
            }
        }
    }

    override suspend fun entries(): List<TrackedEntry> {
        mutex.withLock { return entries.toList() }
    }
}
