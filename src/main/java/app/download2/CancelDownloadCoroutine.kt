/*
 * Runs when a post's media loop ends and picks its path by the worker's stopped flag. A stopped
 * worker either deletes every record of a post with nothing downloaded, or saves a new downloaded
 * count with the downloading flag cleared. Otherwise it updates the shared counter, the stored
 * downloading flag and a preference tally, then hands the post to
 * MediaDownloader.finishPostDownload.
 */
package app.download2

import com.vellator.instasave.core.domain.entity.download.PostInfo
import kotlin.jvm.internal.Ref

/**
 * Ends the download of a post: when the worker was stopped, removes or updates the stored
 * records; otherwise updates the counters and finishes the post.
 */
class CancelDownloadCoroutine(
    private val downloader: MediaDownloader,
    private val downloadProperty: DownloadProperty,
    private val downloadedCount: Ref.IntRef,
    private val postInfo: PostInfo,
    private val mediaList: List<Any>,
) {
    suspend operator fun invoke() {
        // Compared with true, so a null or false stop flag both take the completion branch.
        if (downloader.worker.isStopped == true) {
            downloader.appComponent.analytics.log("DownloadMediaWorkerDelegate:resolveCancelDownloadingMedia")
            // With no media downloaded yet, the info rows and the post row are deleted and nothing
            // else is written.
            if (downloadProperty.post.countDownloadedMedia == 0) {
                val downloadDao = downloader.appComponent.database.downloadDao
                downloadDao.deleteDownloadInfo(downloadProperty.post.postId)
                downloadDao.deletePostInfo(downloadProperty.post.postInfoId)
                downloadDao.deleteDownloadPostInfo(downloadProperty.post.downloadPostInfoId)
                downloadDao.deletePost(downloadProperty.downloadId)
                return
            }
            val postId = downloadProperty.post.postId
            val downloadPostInfoId = downloadProperty.post.downloadPostInfoId
            val mediaDao = downloader.appComponent.database.mediaDao
            // Counts the stored media rows of this post that carry post info.
            val downloadedMediaCount =
                mediaDao.loadMedia(postId)
                    .filter { item -> item.postInfo != null }
                    .size
            val postInfoStore =
                downloader.appComponent.database.postInfoStore
            // For example, 2 already counted plus 3 loaded rows with post info stores 5.
            val count = downloadProperty.post.countDownloadedMedia + downloadedMediaCount
            val database = postInfoStore.database
            // The prepared statement is run in a blocking transaction, which this check rejects
            // inside a suspending one.
            database.assertNotSuspendingTransaction()
            val statement = postInfoStore.updateCountStatement
            val sqliteStatement = statement.acquire()
            sqliteStatement.bindLong(1, count.toLong())
            // the post is no longer downloading
            sqliteStatement.bindLong(2, 0)
            sqliteStatement.bindLong(3, downloadPostInfoId)
            // If the update throws, setTransactionSuccessful is skipped and the update is rolled
            // back, but the statement is still released back for reuse.
            database.beginTransaction()
            try {
                sqliteStatement.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
                statement.release(sqliteStatement)
            }
        } else {
            // Adds the media not yet counted as downloaded: 4 + (5 − 3) gives 6.
            val downloadedCountResult =
                downloadedCount.element + (
                    downloadProperty.post.countMedia -
                    downloadProperty.post.countDownloadedMedia
                )
            downloadedCount.element = downloadedCountResult
            val downloadPostInfoId = downloadProperty.post.downloadPostInfoId
            // Sets the in-memory flag first so the stored value matches it.
            downloadProperty.post.isDownloading = false
            val database =
                downloader.appComponent.database.postInfoStore
            database.updateDownloading(downloadPostInfoId, downloadProperty.post.isDownloading)
            // The preference tally grows by one per post with at least one downloaded media, not
            // by the number of media.
            if (downloadProperty.post.countDownloadedMedia > 0) {
                val dataHelper =
                    downloader.appComponent.dataHelper.value
                val count =
                    dataHelper.preferenceStore.preferences.getInt("KEY_COUNT_MEDIA_DOWNLOADED", 0)
                dataHelper.preferenceStore.putInt(count + 1, "KEY_COUNT_MEDIA_DOWNLOADED")
            }
            MediaDownloader.finishPostDownload(downloader, downloadProperty.post, postInfo, mediaList)
        }
    }
}
