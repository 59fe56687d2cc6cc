package entities

import errors.ErrorType

/** A row of DownloadInfo: the link-resolving step of a download and how it ended. */
data class DownloadInfo(
    @JvmField val id: Long,
    @JvmField val workerId: String?,
    @JvmField val downloadId: String?,
    @JvmField val error: ErrorType?,
    @JvmField val throwable: String?,
    @JvmField val isDownloading: Boolean,
    @JvmField val isErrorShowed: Boolean,
    @JvmField val isErrorViewed: Boolean,
    @JvmField val isNeedAskOrChooseMedia: Boolean,
    @JvmField val isAlreadyDownloadMedia: Boolean,
)
