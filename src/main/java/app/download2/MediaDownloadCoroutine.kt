/*
 * Wraps one call to MediaDownloader.downloadMedia with the post and both media paths. It then
 * appends the returned value to a list the caller owns and shares across calls.
 */
package app.download2

import com.vellator.instasave.core.domain.entity.download.MediaInfo
import storage.MediaPath

/**
 * Downloads one media of a post and adds the stored result to [results].
 */
class MediaDownloadCoroutine(
    private val downloader: MediaDownloader,
    private val mediaInfo: MediaInfo,
    private val downloadProperty: DownloadProperty,
    private val sourceMedia: MediaPath,
    private val targetMedia: MediaPath,
    private val results: MutableList<Any>,
) {
    suspend fun invoke(): Boolean {
        val post = downloadProperty.post
        val downloaded =
            MediaDownloader.downloadMedia(
                downloader = downloader,
                media = mediaInfo,
                post = post,
                pathSource = sourceMedia,
                pathTarget = targetMedia,
            )
        // For a list, add returns true, and results build up in call order.
        return results.add(downloaded)
    }
}
