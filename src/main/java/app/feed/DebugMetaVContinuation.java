/*
 * Continuation for c_2.v; on resume it keeps the result and re-enters v with itself.
 */
package app.feed;

import io.sentry.internal.debugmeta.c_2;

public final class DebugMetaVContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final c_2 source;

    public DebugMetaVContinuation(c_2 handler, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.source = handler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit to mark a resume; the lower bits keep the step.
        this.label |= Integer.MIN_VALUE;
        return this.source.v(this);
    }
}
