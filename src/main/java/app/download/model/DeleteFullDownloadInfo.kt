/*
 * Holds a download's id with the nullable ids of its related records.
 */
package app.download.model

data class DeleteFullDownloadInfo(
    val downloadId: Long,
    val downloadInfoId: Long?,
    val downloadPostInfoId: Long?,
    val postInfoId: Long?,
    val postId: Long?,
)
