package coroutines

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext as runIn

/** kotlinx.coroutines' launch and withContext, as the downloads list calls them. */
object CoroutineHelper {

    fun launch(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit) = scope.launch(block = block)

    suspend fun <T> withContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T) = runIn(context, block)

    /** A decompiled coroutine body (a SuspendLambda of the scope). */
    @Suppress("UNCHECKED_CAST")
    suspend fun withContext(context: CoroutineContext, body: Any) = runIn(context, body as suspend CoroutineScope.() -> Any?)
}
