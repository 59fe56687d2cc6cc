package listeners

/** Screens told when the media worker starts, completes without a failed media, and stops. */
object DownloadListeners {
    val listeners = ArrayList<DownloadListener>()
}

interface DownloadListener {
    fun onDownloadStarted()

    fun onDownloadCompleted()

    fun onDownloadStopped()
}
