package app.downloads

import entities.DownloadItem
import media.MediaItem

/** How the list maps a stored download to its row; null for one that shows no row. */
typealias MapItemCoroutine = suspend (DownloadItem) -> MediaItem?
