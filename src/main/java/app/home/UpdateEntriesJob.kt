package app.home

import download.DownloadEntry

/**
 * One setViewed write per entry; listProcessingJob runs this on the IO dispatcher.
 */
internal suspend fun HomeViewModel.updateEntriesJob(entries: List<DownloadEntry>) {
    entries.forEach {
        repository.database.downloadDao().setViewed(true, it.id)
    }
}
