/*
 * Hands out kotlinx.coroutines' main dispatcher, read again on every access.
 */
package dispatching

object MainDispatcherHolder {
    val dispatcher get() = kotlinx.coroutines.Dispatchers.Main
}
