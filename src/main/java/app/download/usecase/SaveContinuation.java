/*
 * Resume state for Checkers.showResult, with one Checkers slot beside label and result.
 */
package app.download.usecase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveContinuation extends ContinuationImpl {
    public Checkers L$0;
    public int label;
    public Object result;
    public final Checkers this$0;

    public SaveContinuation(Checkers checkers, ContinuationImpl continuation2) {
        super(continuation2);
        this.this$0 = checkers;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Adds bit 31 to label without changing the low bits, then calls showResult again with
        // null and this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.showResult(null, this);
    }
}
