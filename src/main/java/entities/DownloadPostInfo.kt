package entities

import errors.UnknownErrorType

/** A row of DownloadPostInfo: the media step of one post's download, with its counts. */
data class DownloadPostInfo(
    @JvmField val id: Long,
    @JvmField val downloadId: String?,
    @JvmField val workerId: String?,
    @JvmField val countMedia: Int,
    @JvmField val countDownloadedMedia: Int,
    @JvmField val progress: Int,
    @JvmField val isDownloading: Boolean,
    @JvmField val isErrorShowed: Boolean,
    @JvmField val isErrorViewed: Boolean,
    @JvmField val error: UnknownErrorType?,
    @JvmField val throwable: String?,
)
