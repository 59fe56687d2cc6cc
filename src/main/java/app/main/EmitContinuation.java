/*
 * Holds resume state for a suspended TransformingCollector.emit call. When resumed it saves the
 * incoming result and flags label, then re-enters emit with a null value and itself as the
 * continuation.
 */
package app.main;

import app.feed.TransformingCollector;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class EmitContinuation extends ContinuationImpl {

    public Object result;
    public int label;

    public final TransformingCollector flow;

    public EmitContinuation(TransformingCollector flow, Continuation completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        this.result = input;
        // mark the continuation as being resumed
        this.label |= 0x80000000;
        return flow.emit(null, this);
    }
}
