package mediaitems

import content.ContentType
import resource.MediaResource

sealed class MediaItem(
    id: Long,
    val media: MediaResource?,
    val url: String?,
    val fileName: String?,
    val isFromCache: Boolean,
    sharedItem: SharedItem,
    val contentType: ContentType
) : BaseItem(id, sharedItem) {

    // The names the view model and the page binders read.
    val resource: MediaResource? get() = media
    val source: MediaResource? get() = media
    val thumbnailPath: String? get() = url
    val type: ContentType get() = contentType

    /** Marks a page whose file was taken from the cache rather than saved. */
    val showBadge: Boolean get() = isFromCache

    /** The picture shown until a video or audio plays. */
    val preview: String? get() = url
    val cover: String? get() = url

    /** Every page of the viewer shows. */
    val isVisible: Boolean get() = true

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
