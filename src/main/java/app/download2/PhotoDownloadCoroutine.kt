/*
 * Saves a photo stream to a file path built from the URL and shows throttled download-progress
 * notifications while bytes are copied.
 */
package app.download2

import app.download.transfer.TransferHelper
import kotlin.jvm.internal.Ref

private suspend fun MediaDownloader.photoDownloadCoroutine(
    contextIo: Ref.ObjectRef<Result<Buffer>>,
    urlString: String,
): Any? {
    var lastUpdateTime = System.currentTimeMillis()
    val fileDeleter = dependencies().fileStorage.value.fileDeleter
    val filePath = buildFilePath(urlString, MediaType.PHOTO)
    // getOrThrow rethrows a failure held in contextIo before any copying starts.
    return TransferHelper.download(fileDeleter, contextIo.element.getOrThrow(), filePath, MediaType.PHOTO) { bytesCopied ->
        val current = System.currentTimeMillis()
        // Notifies at most once per 100 ms. Because lastUpdateTime starts at call time, callbacks
        // at 50, 120 and 180 ms produce a single notification, at 120.
        if (current - lastUpdateTime > 100) {
            lastUpdateTime = current
            val title = context().getString(R.string.downloading)
            val description = context().getString(R.string.progress, bytesCopied)
            showProgressNotification(
                icon = android.R.drawable.stat_sys_download,
                title = title,
                description = description,
                progress = bytesCopied
            )
        }
    }
}
