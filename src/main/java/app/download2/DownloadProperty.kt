/*
 * Pairs a download id with its post; the id identifies the post row to delete.
 */
package app.download2

data class DownloadProperty(
    val downloadId: Long,
    val post: DownloadPost,
)
