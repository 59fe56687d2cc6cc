/*
 * Holds one post's stored ids, media counters and download state; the var fields change in place.
 */
package app.download2

data class DownloadPost(
    val postId: Long,
    val postInfoId: Long,
    val downloadPostInfoId: Long,
    var thumbnailPath: String?,
    val countMedia: Int,
    var countDownloadedMedia: Int,
    var isDownloading: Boolean,
    val url: String,
    val username: String,
)
