package tracking

/**
 * The links the info worker has taken up. The share screen on Android 12 and later stays in front
 * until its link is taken up (app/share/UrlPollingJob), so the worker starts while the app is
 * in the foreground.
 */
class DownloadUrlTracker {
    private val running = HashSet<String>()
    private val finished = HashSet<String>()

    @Synchronized
    fun markStarted(urls: List<String>) {
        running.addAll(urls)
    }

    @Synchronized
    fun markFinished(urls: List<String>) {
        running.removeAll(urls.toSet())
        finished.addAll(urls)
    }

    // A link done before the first check still counts as taken up, once.
    @Synchronized
    fun check(url: String): Boolean = url in running || finished.remove(url)
}
