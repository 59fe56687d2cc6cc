package flows

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn

/** kotlinx.coroutines' launchIn, as the downloads list calls it. */
object FlowHelper {
    fun launchIn(flow: Flow<*>, scope: CoroutineScope) = flow.launchIn(scope)
}
