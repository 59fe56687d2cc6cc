/*
 * Makes a coroutine scope usable as an AutoCloseable, so closing it cancels the scope's context
 * without a cause.
 */
package coroutines.scope

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class CloseableScope(override val coroutineContext: CoroutineContext) : AutoCloseable, CoroutineScope {
    override fun close() {
        this.coroutineContext.cancel(null)
    }
}
