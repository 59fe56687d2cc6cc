package io.sentry.android.replay.capture

import app.livedata.ResultChannel
import kotlinx.coroutines.flow.FlowCollector

/** Hands each result collected from the channel to the screen. */
class DialogActions<T>(private val channel: ResultChannel<T>, private val onCollect: suspend (T) -> Unit) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        onCollect(value)
    }
}
