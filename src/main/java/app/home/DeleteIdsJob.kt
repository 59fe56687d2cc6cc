/*
 * Marks each post listed in the item's error ids as viewed.
 */
package app.home

import download.DownloadPostErrorItems

internal suspend fun HomeViewModel.deleteIdsJob(item: DownloadPostErrorItems) {
    item.errorIds.forEach {
        repository.database.postDao().setViewed(true, it as Long)
    }
}
