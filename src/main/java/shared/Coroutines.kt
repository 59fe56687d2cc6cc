package shared

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object Coroutines {
    /** A scope of its own on the main thread, which one failed job does not end. */
    fun create() = CoroutineScope(SupervisorJob() + Dispatchers.Main)
}
