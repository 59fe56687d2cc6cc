package flow

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

// Skips values until the counter reaches the limit, then forwards the rest downstream.
class LimitCollector(
    val limit: Int,
    val counter: Ref.IntRef,
    val downstream: FlowCollector<*>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val counter = this.counter
        val i = counter.element
        // The first limit values only bump the shared counter. For example, with limit 2 the first
        // two values are dropped and values from the third onward are forwarded.
        if (i < this.limit) {
            counter.element = i + 1
            return
        }
        var obj = value
        (this.downstream as FlowCollector<Any?>).emit(obj)
    }
}
