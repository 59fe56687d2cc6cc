/*
 * Finds or creates the stored post for one post info. It loads the downloads of the downloader's
 * username, keeps those with a full post, takes the first one with the same url and converts it.
 * Only when none matches does it build a new post, with its download info marked as downloading,
 * and insert it in one transaction.
 */
package app.download2

import com.vellator.instasave.core.domain.entity.download.PostInfo
import entity.DownloadPostInfo
import entity.PostInfo2
import persistence.PostInserter
import app.download.model.FullPost

/**
 * Returns the download post already stored for the url of [postInfo],
 * or stores a new one inside a transaction.
 */
class PostInfoResolver(
    private val downloader: MediaDownloader,
    private val postInfo: PostInfo,
) {
    suspend fun invoke(): DownloadPost? {
        var downloadPost = null as? DownloadPost

        // Loads every download of this username; the url matching happens in memory below.
        val downloads = downloader.appComponent.database.downloadDao.getDownloadsByDownloadId(downloader.username)
        val srcDownloads =
            ArrayList<FullPost>()
        val resultLoop0 =
            downloads.iterator()
        while (resultLoop0.hasNext()) {
            // Rows without a full post are skipped and can never match.
            resultLoop0.next().fullPost?.let { fullPost ->
                srcDownloads.add(fullPost)
            }
        }
        val dstDownloads =
            ArrayList<FullPost>()
        val resultLoop1 = srcDownloads.iterator()
        while (resultLoop1.hasNext()) {
            val fullPost = resultLoop1.next() as FullPost
            // A full post whose postInfo is null throws a NullPointerException here.
            if (fullPost.postInfo!!.url == postInfo.url) {
                dstDownloads.add(fullPost)
                // Stops at the first match, so at most one post is kept and earlier rows win over
                // later rows with the same url.
                break
            }
        }
        val existingPost = dstDownloads.firstOrNull()
        if (existingPost != null) {
            downloadPost = MediaDownloader.toDownloadPost(existingPost)
        }

        if (downloadPost == null) {
            val postInfoStore = downloader.appComponent.database.postInfoStore
            // The media count comes from the number of media entries in the post info, and
            // downloader.downloadId is stored with the download info.
            val fullPost =
                FullPost(
                    postInfo = PostInfo2(
                        postInfo.url,
                        postInfo.username,
                        postInfo.caption,
                        null,
                        postInfo.type,
                    ),
                    downloadInfo = DownloadPostInfo(
                        downloaderUsername = downloader.username,
                        downloadId = downloader.downloadId,
                        countMedia = postInfo.media.size,
                        isDownloading = true,
                    ),
                )
            val database = postInfoStore.database
            database.beginTransaction()
            // If insertPost throws, the transaction ends without being marked successful, so the
            // insert rolls back and the exception propagates.
            val insertedPost = try {
                val inserted = PostInserter.insertPost(postInfoStore, fullPost)
                database.setTransactionSuccessful()
                inserted
            } finally {
                database.endTransaction()
            }
            downloadPost =
                MediaDownloader.toDownloadPost(insertedPost)
        }
        return downloadPost
    }
}
