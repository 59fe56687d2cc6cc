package app.observe

import androidx.fragment.app.Fragment
import androidx.lifecycle.I_2
import androidx.lifecycle.LifecycleOwner
import app.livedata.ResultChannel
import app.livedata.StateHolder
import app.livedata.ValueEmitter
import com.google.android.play.core.appupdate.FlowCollector
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector as ValueCollector

// The screens observe their view model through these while their view lives (or, before there is
// a view, while the fragment lives).

private val Fragment.observer: LifecycleOwner
    get() = if (view != null) viewLifecycleOwner else this

/** Hands the state's value to onValue now and on every change. */
@Suppress("UNCHECKED_CAST")
fun <T> Fragment.observeState(state: StateHolder<T>, onValue: (T) -> Any?) =
    state.state.e(observer, I_2 { onValue(it as T) })

/** Hands each event to onEvent once. */
@Suppress("UNCHECKED_CAST")
fun <T> Fragment.observeEvent(event: ValueEmitter<T>, onEvent: (T) -> Any?) =
    event.liveData.e(observer, I_2 { onEvent(it as T) })

/** Hands each result of the channel to onResult once. */
fun <T> Fragment.observeEvent(channel: ResultChannel<T>, onResult: (T) -> Any?): Job =
    collectEvents(channel.channel.flow, onResult)

/** Hands each value of the flow to onValue while the fragment is started. */
fun <T> Fragment.collectEvents(flow: Flow<T>, onValue: (T) -> Any?): Job =
    FlowCollector.launchCollect(flow, observer, ValueCollector { onValue(it) })

fun <T> Fragment.observeStateWith(state: StateHolder<T>, onValue: (T) -> Any?) = observeState(state, onValue)

fun <T> Fragment.observeActionWith(event: ValueEmitter<T>, onEvent: (T) -> Any?) = observeEvent(event, onEvent)

/** A state observed as an action: each change is handed on. */
fun <T> Fragment.observeActionWith(state: StateHolder<T>, onValue: (T) -> Any?) = observeState(state, onValue)

fun <T> Fragment.observeData(state: StateHolder<T>, onValue: (T) -> Any?) = observeState(state, onValue)

fun <T> Fragment.observeData(event: ValueEmitter<T>, onEvent: (T) -> Any?) = observeEvent(event, onEvent)
