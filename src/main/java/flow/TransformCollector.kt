/*
 * Passes values to a downstream collector. It can also run a suspend transform against a
 * SafeFlowCollector that wraps that downstream. When downstream is itself a TransformCollector,
 * the chain is walked outermost first.
 */
package flow

import flowinternal.SafeFlowCollector
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.coroutineContext

class TransformCollector(val downstream: FlowCollector<Any?>, val transform: suspend FlowCollector<Any?>.() -> Unit) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        var obj = value
        downstream.emit(obj)
    }

    // Runs the transform on a safe collector, then lets a nested TransformCollector run its own.
    suspend fun collectTransform() {
        // The wrapper is built from the caller's current coroutine context. The finally block
        // releases it even when the transform throws, and in that case the nested collector's
        // transform is skipped.
        val safeFlowCollector = SafeFlowCollector(downstream, coroutineContext)
        try {
            safeFlowCollector.transform()
        } finally {
            safeFlowCollector.releaseIntercepted()
        }
        var flowCollector: FlowCollector<*> = downstream
        if (flowCollector is TransformCollector) {
            flowCollector.collectTransform()
        }
    }
}
