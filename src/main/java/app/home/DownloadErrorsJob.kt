package app.home

import download.DownloadInfo2
import kotlinx.coroutines.CoroutineScope

/** The failed posts the activity's message told of count as viewed, so it tells of them once. */
internal class DownloadErrorsJob(private val vm: HomeViewModel, private val items: List<*>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = vm.listProcessingJob(items.filterIsInstance<DownloadInfo2>())
}
