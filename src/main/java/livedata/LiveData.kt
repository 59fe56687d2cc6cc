package livedata

import app.livedata.StateHolder
import app.livedata.ValueEmitter

/** A state: the last value, handed to each observer. */
typealias StateLiveData = StateHolder<Any?>

/** One-shot events: each value is handed to the observers once. */
typealias EventLiveData = ValueEmitter<Any?>

/** One-shot events without a payload: call() fires one. */
typealias ActionLiveData = ValueEmitter<Unit>
