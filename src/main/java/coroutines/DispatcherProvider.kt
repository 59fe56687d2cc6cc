/*
 * Hands blocking work the IO dispatcher under one short name.
 */
package coroutines

import kotlinx.coroutines.Dispatchers

object DispatcherProvider {
    val io get() = Dispatchers.IO
}
