/*
 * Fragment observers over app.observe; the state observer drops null values, so its callback only
 * gets non-null ones.
 */
package ktx

import androidx.fragment.app.Fragment
import app.livedata.StateHolder
import app.livedata.ValueEmitter
import app.observe.observeEvent as observeEventOf
import app.observe.observeState as observeStateOf

/** A state that holds no value yet shows nothing. */
fun <T : Any> Fragment.observeState(state: StateHolder<out T?>, onValue: (T) -> Any?) =
    observeStateOf(state) { if (it != null) onValue(it) }

/**
 * Adds nothing to app.observe's observeEvent: the event and callback are passed on unchanged.
 */
fun <T> Fragment.observeEvent(event: ValueEmitter<T>, onEvent: (T) -> Any?) = observeEventOf(event, onEvent)
