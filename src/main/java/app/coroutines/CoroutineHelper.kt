package app.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

/** launch as the dialogs' listeners call it: the mask marks the arguments left at their defaults. */
object CoroutineHelper {

    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext? = null,
        start: Int = 0,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int = 3
    ): Job = launcher.CoroutineHelper.launch(scope, context, start, block, mask)
}
