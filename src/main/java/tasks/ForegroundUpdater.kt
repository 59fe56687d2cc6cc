/*
 * Applies stored foreground info to a worker and debounces further updates. updateForeground runs
 * under the mutex: it takes and clears foregroundInfo, applies it with setForeground, and ignores
 * any failure. Only the first caller while no wait is running starts debounceForeground. After 300
 * ms, debounceForeground either sets ready back to true or calls updateForeground again to apply
 * info that arrived during the wait.
 */
package tasks

import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object ForegroundUpdater {
    var foregroundInfo: ForegroundInfo? = null
    var ready: Boolean = true
    var delaying: Boolean = false

    val lock = Mutex()

    // The download worker's names for ready and updateForeground.
    val isStarted: Boolean get() = ready

    suspend fun applyForeground(worker: CoroutineWorker) = updateForeground(worker)

    suspend fun updateForeground(worker: CoroutineWorker) {
        val debounce = lock.withLock {
            // This return leaves updateForeground itself, so a stopped worker gets no update and
            // no debounce.
            if (worker.isStopped)
                return
            ready = false
            val info = foregroundInfo
            foregroundInfo = null
            info?.also { runCatching { worker.setForeground(it) } }
            // The block yields true only when no wait is running, so overlapping calls start one
            // debounce.
            if (delaying) false else { delaying = true; true }
        }
        if (debounce) {
            debounceForeground(worker)
        }
    }

    // Waits briefly, then applies any foreground info that arrived in the meantime.
    suspend fun debounceForeground(worker: CoroutineWorker) {
        delaying = true
        delay(300L)
        delaying = false
        if (foregroundInfo == null) {
            ready = true
        } else {
            updateForeground(worker)
        }
    }
}
