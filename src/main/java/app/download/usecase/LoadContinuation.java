/*
 * Resume state for Checkers.onCancelled, with one Checkers slot beside label and result.
 */
package app.download.usecase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public Checkers L$0;
    public int label;
    public Object result;
    public final Checkers this$0;

    public LoadContinuation(Checkers checkers, ContinuationImpl continuation2) {
        super(continuation2);
        this.this$0 = checkers;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, keeping its low bits, then calls onCancelled again with this
        // object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.onCancelled(this);
    }
}
