package app.coroutine

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/** launch as the view models' Java calls it. */
object CoroutineHelper {

    @JvmStatic
    fun x(scope: CoroutineScope, context: CoroutineContext?, start: Int, block: suspend CoroutineScope.() -> Unit, mask: Int) =
        launcher.CoroutineHelper.launch(scope, context, start, block, mask)
}
