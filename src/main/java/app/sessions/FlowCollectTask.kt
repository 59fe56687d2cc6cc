package app.sessions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow over another. Kind 4 hands each value to block and passes the value on (onEach); the
 * other kinds pass on what block maps it to. block is a suspend function of one value, written in
 * Kotlin or a decompiled SuspendLambda.
 */
class FlowCollectTask(val flow: Flow<*>, val block: Any, val kind: Int) : Flow<Any?> {

    constructor(flow: Flow<*>, block: suspend (Any?) -> Any?, kind: Int) : this(flow, block as Any, kind)

    override suspend fun collect(collector: FlowCollector<Any?>) {
        @Suppress("UNCHECKED_CAST")
        val action = block as suspend (Any?) -> Any?
        flow.collect { value ->
            val mapped = action(value)
            collector.emit(if (kind == 4) value else mapped)
        }
    }
}
