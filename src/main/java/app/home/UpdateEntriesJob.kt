/*
 * Marks each entry's post as viewed in the database, one write per entry.
 */
package app.home

import download.DownloadInfo2 as DownloadEntry

internal suspend fun HomeViewModel.updateEntriesJob(entries: List<DownloadEntry>) {
    entries.forEach {
        repository.database.postDao().setViewed(true, it.id)
    }
}
