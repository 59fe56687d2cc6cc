package app.cache

import app.media.adapter.MediaItem

/** The rows the grid shows now. */
class ItemCache(private val kind: Int) {
    var items: List<MediaItem> = emptyList()
}

