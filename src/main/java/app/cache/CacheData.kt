/*
 * Holds a download's hash code together with its media item.
 */
package app.cache

import media.MediaItem

internal data class CacheData(
    val downloadHashCode: Int,
    val downloadItem: MediaItem
)
