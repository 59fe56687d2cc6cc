package callbacks

import androidx.work.ListenableWorker
import androidx.work.WorkManager

/** Cancels the worker's work; kind 6 is the info worker's cancel. */
class WorkerCallback(private val worker: ListenableWorker, private val kind: Int) : () -> Unit {
    override fun invoke() {
        WorkManager.getInstance(worker.applicationContext).cancelWorkById(worker.id)
    }
}
