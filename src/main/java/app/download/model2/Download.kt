/*
 * Groups a download record with its optional status, per-post progress and post details.
 */
package app.download.model2

data class Download(
    val id: Long,
    val url: String,
    val downloadId: String,
    val dateCreated: Long,
    val downloadInfo: DownloadInfo?,
    val downloadPostInfo: DownloadPostInfo?,
    val postInfo: PostInfo?,
    val postId: Long?
)
