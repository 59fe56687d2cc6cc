/*
 * Holds a download's worker id, error details and downloading and error-viewed flags.
 */
package app.download.model2

import errors.ErrorType

data class DownloadInfo(
    val id: Long,
    val workerId: String,
    val error: ErrorType?,
    val throwable: String?,

    val isDownloading: Boolean,
    val isErrorViewed: Boolean
)
