/*
 * Fragment extensions that pass state and event observation on to app.observe's functions, under
 * the names this package uses.
 */
package flow

import androidx.fragment.app.Fragment
import app.livedata.StateHolder
import app.livedata.ValueEmitter
import app.observe.observeEvent as observeEventOf
import app.observe.observeState as observeStateOf

fun <T> Fragment.observeState(state: StateHolder<T>, onValue: (T) -> Any?) = observeStateOf(state, onValue)

fun <T> Fragment.observeEvent(event: ValueEmitter<T>, onEvent: (T) -> Any?) = observeEventOf(event, onEvent)
