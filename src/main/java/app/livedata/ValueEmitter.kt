/*
 * Feeds values into a SingleLiveEvent, and every alias ends in emit.
 */
package app.livedata

class ValueEmitter<T> {

    val liveData = SingleLiveEvent()
    var enabled = true

    fun emit(data: Any?) {
        // Values are dropped while enabled is false, and null data throws NullPointerException.
        if (enabled) liveData.k(data!!)
    }

    fun send(data: T) = emit(data)

    fun post(data: T) = emit(data)

    fun trigger(data: T) = emit(data)

    /** Emits an event that carries nothing. */
    fun call() = emit(Unit)

}
