package ma

import media.MediaItem

/** A mapped row kept for the stored download whose hash it was made from. */
data class CacheEntry(val hash: Int, val value: MediaItem)
