package app.download.model

import app.download.entity.Download
import app.download.entity.DownloadInfo2
import app.download.entity.PostInfo2

/**
 * Only download is required; the info and post parts may each be null.
 */
data class FullDownload(
    val download: Download,
    val downloadInfo: DownloadInfo2?,
    val postInfo: PostInfo2?,
    val fullPost: FullPost?,
)
