package coroutines.scope

import coroutineutils.CoroutineHelper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

class CloseableScope(override val coroutineContext: CoroutineContext) : AutoCloseable, CoroutineScope {
    override fun close() {
        // Closing cancels the scope's whole context with a null cause.
        CoroutineHelper.cancel(this.coroutineContext, null)
    }
}
