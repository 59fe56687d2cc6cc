/*
 * Flow that wraps each downstream collector in a TransformingCollector before collecting the
 * upstream flow, with the collector's mode picked from kind. The upstream does all the emitting;
 * this class only chooses the wrapper and reports completion.
 */
package app.feed;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class FlowTransformMapper implements flow.Flow {
    /**
     * Kind 0 gives mode 1, kind 1 gives mode 2, and any other value, say 7, gives mode 5.
     */
    public final int kind;
    /**
     * Both fields are final, so each collect call starts anew with no state kept between calls.
     */
    public final flow.Flow upstream;

    public FlowTransformMapper(flow.Flow flow, int i) {
        this.kind = i;
        this.upstream = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // The kind selects which transformation the wrapping collector applies.
        switch (this.kind) {
            case 0:
                TransformingCollector transformingCollector = new TransformingCollector(flowCollector, 1);
                Object collect = this.upstream.collect(transformingCollector, continuation);
                // COROUTINE_SUSPENDED is passed up unchanged so the caller suspends; any other
                // result becomes Unit.
                return collect == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? collect : kotlin.Unit.INSTANCE;
            case 1:
                TransformingCollector transformingCollector2 = new TransformingCollector(flowCollector, 2);
                Object collect2 = this.upstream.collect(transformingCollector2, continuation);
                return collect2 == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? collect2 : kotlin.Unit.INSTANCE;
            default:
                TransformingCollector transformingCollector3 = new TransformingCollector(flowCollector, 5);
                Object collect3 = this.upstream.collect(transformingCollector3, continuation);
                return collect3 == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? collect3 : kotlin.Unit.INSTANCE;
        }
    }
}
