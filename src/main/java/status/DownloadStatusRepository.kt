package status

import g8.EntryUpdate
import g8.TrackedEntry
import work.store.ConstraintStore

/** The workers' access to the running-download store; each entry goes by its worker's name. */
object DownloadStatusRepository {

    suspend fun insert(entry: TrackedEntry) = ConstraintStore.add(entry)

    suspend fun save(entry: TrackedEntry) = ConstraintStore.add(entry)

    suspend fun update(channelName: String, indexTask: Int, maxProgress: Int, currentProgress: Int, state: EntryUpdate) =
        ConstraintStore.update(channelName, indexTask, maxProgress, currentProgress, state)

    // Media done counts the failed ones too; the progress is the media saved.
    suspend fun updateProgress(workTag: String, posts: Int, failedMedia: Int, downloadedMedia: Int, state: EntryUpdate) =
        ConstraintStore.update(workTag, posts, failedMedia + downloadedMedia, downloadedMedia, state)

    suspend fun remove(name: String) = ConstraintStore.remove(name)
}
