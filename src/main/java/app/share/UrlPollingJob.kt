package app.share

import checks.Checkers
import kotlinx.coroutines.delay

class UrlPollingJob(private val url: String) {

    // Waits 10 ms between checks until the loader reports the url as ready
    suspend fun run() {
        do {
            delay(10)
            val isReady = Checkers.loader.check(url)
        } while (!isReady)
    }
}
