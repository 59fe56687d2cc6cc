package extensions

import androidx.fragment.app.Fragment
import app.livedata.StateHolder
import app.livedata.ValueEmitter
import app.observe.observeEvent as observeEventOf
import app.observe.observeState as observeStateOf

fun <T> Fragment.observe(state: StateHolder<T>, onValue: (T) -> Any?) = observeStateOf(state, onValue)

fun <T> Fragment.observeEvent(event: ValueEmitter<T>, onEvent: (T) -> Any?) = observeEventOf(event, onEvent)

/** Hands the state's value to onValue now and on every change, while the fragment's view lives. */
fun <T> collectState(fragment: Fragment, state: StateHolder<T>, onValue: (T) -> Any?) = fragment.observeStateOf(state, onValue)

/** Hands each event to onEvent once. */
fun <T> collectEvents(fragment: Fragment, event: ValueEmitter<T>, onEvent: (T) -> Any?) = fragment.observeEventOf(event, onEvent)
