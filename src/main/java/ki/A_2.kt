package ki

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** kotlinx.coroutines builders under the name the code uses, for blocks written out as classes. */
object A_2 {
    /** withContext; callers cast the result. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    suspend fun J(context: CoroutineContext, block: Function2<CoroutineScope, Continuation<Any?>, Any?>): Any? =
        withContext(context, block as suspend CoroutineScope.() -> Any?)

    /**
     * launch with its defaults: mask bit 1 leaves the context, bit 2 the start at its default;
     * start is a CoroutineStart in R8's unboxed form (ordinal + 1).
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun x(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: Int,
        block: Function2<CoroutineScope, Continuation<Unit>, Any?>,
        mask: Int,
    ): Job = scope.launch(
        if (mask and 1 != 0) EmptyCoroutineContext else context!!,
        if (mask and 2 != 0) CoroutineStart.DEFAULT else CoroutineStart.entries[start - 1],
        block as suspend CoroutineScope.() -> Unit,
    )
}
