package app.livedata

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Results for a screen: each one waits in the channel until the screen collects it, and the last
 * one stays readable as value until it is cleared.
 */
class ResultChannel<T> {

    private val results = Channel<T>(Channel.BUFFERED)

    val channel = Results(results.receiveAsFlow())

    /** The result shown now as a Show event, null once cleared, for a screen that asks whether one is up. */
    val events = ValueEmitter<Event>()

    var value: T? = null
        @JvmName("assign") set(value) {
            field = value
            events.liveData.k(value?.let(::Show))
            if (value != null) results.trySend(value)
        }

    fun send(event: T) {
        value = event
    }

    fun update(event: T) = send(event)

    fun value(): T? = value

    fun clear() {
        value = null
    }

    fun reset() = clear()

    /** The results as a flow; each is collected once. */
    class Results<T>(val flow: Flow<T>)
}
