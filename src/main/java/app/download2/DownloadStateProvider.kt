/*
 * Builds one of three values on demand: index 0 gives a DownloadHandler, index 1 the prepared
 * posts of the download request, and any other index a DownloaderCallbacks bound to the owner.
 */
package app.download2

import handler.DownloadHandler

/**
 * Lazy initializer of the downloader's parts, chosen by [index].
 */
class DownloadStateProvider(
    private val owner: MediaDownloader,
    private val index: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (index) {
            0 -> DownloadHandler(
                owner.workerContext(),
                owner.callbacks.value,
            )
            1 ->
                MediaDownloader.preparePosts(
                    owner,
                    owner.downloadRequest().posts)
            else -> DownloaderCallbacks(owner)
        }
    }
}
