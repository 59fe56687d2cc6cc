package concurrency

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The compiled name the decompiled frames call: a block moved to a dispatcher.

object CoroutineHelper {

    /**
     * Runs the block on the context's dispatcher. The frames that call this drop its result, so
     * the block runs on its own and the caller goes on at once.
     */
    @Suppress("UNCHECKED_CAST")
    fun withContext(context: CoroutineContext, block: Function2<CoroutineScope, Continuation<Unit>, Any?>, continuation: Continuation<Unit>): Any? {
        CoroutineScope(context).launch(block = block as suspend CoroutineScope.() -> Unit)
        return Unit
    }
}
