/*
 * Merges a download outcome and an optional save outcome into one media download result.
 */
package results

import downloadresult.MediaDownloadFailure
import downloadresult.MediaDownloadResult
import downloadresult.SavedMedia
import media.MediaFile
import media.MediaResource

/** The download's failure, else the save's failure, else the saved file. */
fun createMediaDownloadResult(download: Result<Any?>, save: Result<Any?>?, resource: MediaResource?): MediaDownloadResult {
    // Failures return early, so a failed download never looks at the save.
    download.exceptionOrNull()?.let { return MediaDownloadFailure(it) }
    save?.exceptionOrNull()?.let { return MediaDownloadFailure(it) }
    return MediaDownloadResult(SavedMedia(resource, save?.getOrNull() as MediaFile))
}
