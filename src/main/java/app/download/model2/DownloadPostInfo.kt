/*
 * Tracks a post download's media counts, progress, downloading flag and error details, keyed by
 * downloadId and workerId strings.
 */
package app.download.model2

import errors.UnknownErrorType

data class DownloadPostInfo(
    val id: Long,
    val downloadId: String,
    val workerId: String,
    val countMedia: Int,
    val countDownloadedMedia: Int,
    val progress: Int,
    val isDownloading: Boolean,
    val isErrorViewed: Boolean,

    val error: UnknownErrorType?,
    val throwable: String?,
)
