/*
 * Offers the observe extensions as plain functions that take the fragment as their first argument
 * instead of as a receiver.
 */
package app.flow

import androidx.fragment.app.Fragment
import app.livedata.StateHolder
import app.livedata.ValueEmitter
import app.observe.observeEvent as observeEventOf
import app.observe.observeState as observeStateOf

/** The screens' observe helpers with the screen passed first. */
object EventBusFactory {

    /**
     * Calls app.observe's observeState with the fragment as receiver and returns its result.
     */
    fun <T> observeState(fragment: Fragment, state: StateHolder<T>, onValue: (T) -> Any?) =
        fragment.observeStateOf(state, onValue)

    fun <T> observeEvent(fragment: Fragment, event: ValueEmitter<T>, onEvent: (T) -> Any?) =
        fragment.observeEventOf(event, onEvent)
}
