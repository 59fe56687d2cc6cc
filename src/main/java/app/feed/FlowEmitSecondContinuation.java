/*
 * A second continuation for TransformingCollector.emit, separate from FlowEmitContinuation; on
 * resume it stores the result and calls emit again with itself.
 */
package app.feed;

import kotlin.coroutines.Continuation;

public final class FlowEmitSecondContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final TransformingCollector owner;

    public FlowEmitSecondContinuation(TransformingCollector collector, Continuation continuation) {
        super(continuation);
        this.owner = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resume.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
