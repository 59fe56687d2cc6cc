/*
 * Exposes the download info worker's URL tracker through a short getter.
 */
package checks

import com.vellator.instasave.services.download.info.workers.DownloadInfoWorker

object Checkers {
    /**
     * The getter reads the worker's tracker again on every access.
     */
    val loader get() = DownloadInfoWorker.urlTracker
}
