/*
 * Keeps one download row per post url for this username. A new row is inserted when none matches.
 * Otherwise the matching row is updated in place through a shared prepared statement and keeps its
 * id.
 */
package app.download2

import entity.Download

/**
 * Stores the download record of [post], or points the existing record with the same url
 * at the post's ids. Returns the id of the record.
 */
class PostRecordSaver(
    private val downloader: MediaDownloader,
    private val post: DownloadPost,
) {
    suspend fun invoke(): Long {
        val existingPosts =
            downloader.appComponent.database.downloadDao
                .getDownloadsByDownloadId(downloader.username)
        // The first row with an equal url is used; any later rows with that url stay unchanged.
        val existingDownload =
            existingPosts.firstOrNull { it.download.url == post.url }

        // On insert, the value returned by insertDownload is the id; the status is left null.
        return if (existingDownload == null) {
            downloader.appComponent.database.downloadDao.insertDownload(
                Download(
                    url = post.url,
                    downloaderUsername = downloader.username,
                    status = null,
                    postInfoId = post.postInfoId,
                    postId = post.postId,
                ),
            )
        } else {
            val downloadDao =
                downloader.appComponent.database.downloadDao
            val download = existingDownload.download
            val database = downloadDao.database
            database.assertNotSuspendingTransaction()
            val statement =
                downloadDao.downloadPostInfoStatement
            val sqliteStatement = statement.acquire()
            // Placeholders are bound in statement order: the post info id, the post id, then the
            // id of the row to update.
            sqliteStatement.bindLong(1, post.postInfoId)
            sqliteStatement.bindLong(2, post.postId)
            val downloadId = download.id
            sqliteStatement.bindLong(3, downloadId)
            database.beginTransaction()
            try {
                // If the update throws, the transaction rolls back and the statement is still
                // released in finally.
                sqliteStatement.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
                statement.release(sqliteStatement)
            }
            // The existing row keeps its id, so repeated saves of one url return the same id.
            downloadId
        }
    }
}
