/*
 * Groups a download with its optional download info, post info and full post record.
 */
package app.download.model

import entities.Download
import entities.DownloadInfo as DownloadInfo2
import entities.PostInfo2

data class FullDownload(
    val download: Download,
    val downloadInfo: DownloadInfo2?,
    val postInfo: PostInfo2?,
    val fullPost: FullPost?,
)
