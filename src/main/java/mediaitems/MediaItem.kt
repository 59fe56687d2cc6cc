package mediaitems

import content.ContentType
import media.MediaResource

sealed class MediaItem(
    id: Long,
    val media: MediaResource?,
    val url: String?,
    val fileName: String?,
    val isFromCache: Boolean,
    sharedItem: SharedItem,
    val contentType: ContentType
) : BaseItem(id, sharedItem) {

    /**
     * Only sharedItem.isDownloaded and isFromCache change; every other field is carried over into
     * a new instance.
     */
    fun copyWith(isDownloaded: Boolean, isFromCache: Boolean): MediaItem {
        val newSharedItem = sharedItem.copy(isDownloaded = isDownloaded)
        // A MediaItem subclass not listed here throws Exception.
        return when (this) {
            is PhotoItem -> PhotoItem(
                id, media, url, fileName, isFromCache, newSharedItem, contentType
            )

            is VideoItem -> VideoItem(
                id, media, url, fileName, isFromCache, newSharedItem, contentType
            )

            is AudioItem -> AudioItem(
                id, media, url, fileName, isFromCache, newSharedItem, contentType
            )

            else -> throw Exception("Unsupported ContentType")
        }
    }
}
