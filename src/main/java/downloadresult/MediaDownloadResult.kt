package downloadresult

import media.MediaFile
import media.MediaResource

// How a media's download ended and why a post failed, as the Media and DownloadPostInfo rows store them.
typealias MediaError = errors.DownloadError
typealias DownloadError = errors.UnknownErrorType

/** A saved media: the file, and the resource it was downloaded from (none for a cover). */
class SavedMedia(val resource: MediaResource?, val file: MediaFile)

/** What became of one media: the saved file, or the failure. */
open class MediaDownloadResult(val savedMedia: SavedMedia?)

class MediaDownloadFailure(val throwable: Throwable) : MediaDownloadResult(null)
