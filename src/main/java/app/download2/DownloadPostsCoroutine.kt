/*
 * Downloads a list of posts one at a time inside a coroutine scope, checking for cancellation
 * before each post and each media item. Progress counters on the MediaDownloader are seeded from
 * totals. Each media result is handed to MediaDownloadCoroutine. The per-post wrap-up always runs
 * through CancelDownloadCoroutine under NonCancellable.
 */
package app.download2

import com.vellator.instasave.core.domain.entity.download.PostInfo
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

private suspend fun MediaDownloader.downloadPostsCoroutine(postList: List<PostInfo>) = coroutineScope {
    val downloadProperty = downloadProperty()
    // Counters start at the work already done: with 10 posts in the property and 4 in postList,
    // processedPosts begins at 6, and media is seeded the same way.
    processedPosts = downloadProperty.posts.count() - postList.count()
    processedMedia = totalMediaCount() - postList.countMedia()
    // Shared across posts and passed to each wrap-up call, so its final element is what
    // finishDownload receives.
    val successCount = Ref.IntRef()
    var hasError = false
    postList.forEach { postInfo ->
        ensureActive()
        dependencies().logger().debug("DownloadMediaWorkerDelegate:downloadPost:url = ${postInfo.url}")
        val postDownloadInfo = downloadPost(postInfo)
        val result = ArrayList<DownloadResult<*>>()
        try {
            ensureActive()
            val settings = dependencies().mediaSettings.value
            // Once a check reports too many requests, captcha or server error, hasError stays true
            // and later posts skip checkPostError.
            if (settings.isLastProfilesEnabled() && !hasError) {
                hasError = checkPostError(postDownloadInfo.inputUrl.shortCode)
                    ?.type in listOf(
                    ErrorType.TOO_MANY_REQUESTS_ERROR,
                    ErrorType.CAPTCHA_ERROR,
                    ErrorType.SERVER_ERROR
                )
            }
            postInfo.media.forEach { media ->
                ensureActive()
                val mediaDownloadInfo = MediaDownloadProperty(media, buildFilename(postInfo))
                val downloadResult = downloadMedia(mediaDownloadInfo, postDownloadInfo)
                // A preview is fetched only for audio media that has a preview URL and whose
                // download returned ResultWithPreview.
                val downloadPreviewResult = if (downloadResult is ResultWithPreview && media.previewUrl != null && media.contentType == MediaType.AUDIO)
                    downloadPreview(media.previewUrl!!, mediaDownloadInfo.filename)
                else null
                withContext(NonCancellable) {
                    MediaDownloadCoroutine(
                        delegate = this@downloadPostsCoroutine,
                        media = media,
                        property = postDownloadInfo,
                        mediaDownloadResult = downloadResult,
                        previewDownloadResult = downloadPreviewResult,
                        result = result
                    )
                }
                processedMedia++
            }
            processedPosts++
        } finally {
            // Runs even when ensureActive or a download throws, and NonCancellable lets its
            // suspending work complete after cancellation.
            withContext(NonCancellable) {
                CancelDownloadCoroutine(
                    delegate = this@downloadPostsCoroutine,
                    queue = postDownloadInfo,
                    successCount = successCount,
                    postInfo = postInfo,
                    result = result
                )
            }
        }
        // Short pause between consecutive posts
        if (postList.count() > 1) delay(500)
    }
    // finishDownload is skipped when the worker has been stopped.
    if (!worker.isStopped) finishDownload(successCount = successCount.element)
}
