package work.store

import g8.EntryUpdate
import g8.TrackedEntry

/** The in-memory store of running downloads that the downloads screen lists. */
interface StoreContract {
    suspend fun add(entry: TrackedEntry)

    suspend fun update(name: String, state: Int, reason: Int, replace: Int, error: EntryUpdate)

    suspend fun remove(name: String)

    suspend fun entries(): List<TrackedEntry>
}
