package flows

import download.DownloadInfo2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * The rows of a Room query flow as the home view model takes them: each list once, when it
 * changes. kind names the query (1 the downloads' infos, 0 the posts).
 */
class TransformingFlow(private val source: Flow<Any?>, val kind: Int) : Flow<List<DownloadInfo2>> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<List<DownloadInfo2>>) =
        source.distinctUntilChanged().collect { collector.emit(it as List<DownloadInfo2>) }
}
