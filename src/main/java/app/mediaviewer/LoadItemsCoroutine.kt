package app.mediaviewer

import app.files.FileDeleter
import mediaitems.MediaItem

/**
 * Picks the items to act on. If the first media item is a LocalMediaLink, it keeps local items
 * whose resource still exists in the store. Otherwise it maps selected items to their downloaded
 * media and drops those findDownloadedMedia cannot find.
 */
private suspend fun DownloadViewModel.loadItems(): List<MediaItem> {
    val itemList =
        itemsState.value.items.filterIsInstance<MediaItem>()
    return if (itemList.firstOrNull()?.media is LocalMediaLink) {
        itemList.filter {
            val media = it.media
            media is LocalMediaLink &&
                    (mediaRepository.store as FileDeleter).resourceExists(media)
        }
    } else itemList.filter { it.base.isSelected }
        .mapNotNull { findDownloadedMedia(it.base.id!!) }
}
