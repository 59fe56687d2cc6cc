package app.highlights

import app.auth2.RequestManager
import app.datastore.DataStoreReader
import app.sync.StoriesRepository

// Step handler whose target depends on [kind]; kind 1 acts on its first argument instead of [receiver].
class HighlightStepInvoker(
    private val kind: Int,
    private val receiver: Any? = null,
) : suspend (Any?, Any?) -> Any? {

    // The chains build it with an unused continuation slot.
    constructor(kind: Int, receiver: Any?, continuation: Any?) : this(kind, receiver)
    /**
     * Any kind other than 0, 1 or 2 is treated as a RequestManager; a receiver of another type
     * throws ClassCastException.
     */
    override suspend fun invoke(first: Any?, second: Any?): Any? = when (kind) {
        0 -> (receiver as HighlightRepository).featureGate.fetch()
        1 -> (first as DataStoreReader).read()
        2 -> (receiver as StoriesRepository).tokenProvider.fetch()
        else -> (receiver as RequestManager).tokenProvider.fetch()
    }
}
