package coroutineutils

import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

/** The name the code uses for kotlinx's coroutine-context helpers. */
object CoroutineHelper {
    fun cancel(context: CoroutineContext, cause: java.util.concurrent.CancellationException?) = context.cancel(cause)
}
