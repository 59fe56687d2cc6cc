package app.flowutils

import androidx.fragment.app.Fragment
import app.livedata.StateHolder
import app.livedata.ValueEmitter
import app.observe.observeEvent
import app.observe.observeState

/** Hands the state's value on now and on every change. */
fun <T> Fragment.collectFlow(state: StateHolder<T>, onValue: (T) -> Any?) = observeState(state, onValue)

/** Hands each event on once. */
fun <T> Fragment.collectLatest(event: ValueEmitter<T>, onEvent: (T) -> Any?) = observeEvent(event, onEvent)
