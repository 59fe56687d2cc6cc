package app.home

import com.vellator.instasave.core.domain.entity.download.DownloadInfo
import com.vellator.instasave.mvvm.main.activity.presentation.MainActivity
import kotlinx.coroutines.CoroutineScope

class DownloadSuspendAction(
    val activity: MainActivity,
    val info: DownloadInfo
) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends until the download info has been added through the activity's database holder. The
     * scope is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        activity.databaseHolder.addDownload(info)
    }
}

// The activity's download of a post under the name its callbacks give it.
typealias DownloadInfoJob = DownloadSuspendAction
