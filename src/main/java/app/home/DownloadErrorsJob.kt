package app.home

import download.DownloadInfo2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The failed posts the activity's message told of count as viewed, so it tells of them once. */
internal class DownloadErrorsJob(private val vm: HomeViewModel, private val items: List<*>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = withContext(Dispatchers.IO) {
        vm.repository.updateEntries(items.filterIsInstance<DownloadInfo2>())
    }
}
