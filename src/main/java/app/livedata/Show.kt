/*
 * An Event subclass that carries one payload and compares by that payload.
 */
package app.livedata

data class Show(val data: Any?) : Event()
