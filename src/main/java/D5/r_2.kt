package D5

import androidx.fragment.app.Fragment
import app.livedata.StateHolder
import app.livedata.ValueEmitter
import app.observe.observeEvent
import app.observe.observeState

/** The app's observe helpers under this name: a state (v) and an event (u) of a screen's view model. */
object r_2 {

    @JvmStatic
    fun <T> v(fragment: Fragment, state: StateHolder<T>, onValue: (T) -> Any?) = fragment.observeState(state, onValue)

    @JvmStatic
    fun <T> u(fragment: Fragment, event: ValueEmitter<T>, onEvent: (T) -> Any?) = fragment.observeEvent(event, onEvent)
}
