/*
 * Emits a navigation response built from a download info. The class wraps the same call as a
 * suspend function of a scope, which it ignores, holding the view model and info until invoked.
 */
package app.home

import com.vellator.instasave.core.domain.entity.download.DownloadInfo
import kotlinx.coroutines.CoroutineScope
import navigation.FragmentNavigator

internal suspend fun HomeViewModel.downloadInfoEmitJob(downloadInfo: DownloadInfo) {
    resultEmitter.emit(FragmentNavigator.toDownloadResponse(downloadInfo))
}

/** The download prompt's "choose" (DownloadInfoAction), as the body it launches. */
internal class DownloadInfoEmitJob(private val vm: HomeViewModel, private val info: DownloadInfo) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = vm.downloadInfoEmitJob(info)
}
