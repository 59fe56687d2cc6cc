package mediaitems

import content.ContentType
import resource.MediaResource

// The viewer's pages of a photo, a video and an audio file.

class PhotoItem(
    id: Long,
    media: MediaResource?,
    url: String?,
    fileName: String?,
    isFromCache: Boolean,
    sharedItem: SharedItem,
    contentType: ContentType,
) : MediaItem(id, media, url, fileName, isFromCache, sharedItem, contentType)

class VideoItem(
    id: Long,
    media: MediaResource?,
    url: String?,
    fileName: String?,
    isFromCache: Boolean,
    sharedItem: SharedItem,
    contentType: ContentType,
) : MediaItem(id, media, url, fileName, isFromCache, sharedItem, contentType)

class AudioItem(
    id: Long,
    media: MediaResource?,
    url: String?,
    fileName: String?,
    isFromCache: Boolean,
    sharedItem: SharedItem,
    contentType: ContentType,
) : MediaItem(id, media, url, fileName, isFromCache, sharedItem, contentType)

/** An error page's buttons. */
typealias MessageButtonErrorType = actions.ActionItem

/**
 * A video or audio page's binding while it is attached (kind 0 audio, else video), or the pager's
 * selection: the page at position of count.
 */
class SelectedMedia(val target: Any?, val kind: Int, val count: Int = 0, val position: Int = 0) {
    constructor(count: Int, position: Int) : this(null, -1, count, position)
}
