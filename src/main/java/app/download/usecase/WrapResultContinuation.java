/*
 * Resume state for Checkers.waitForAppForeground, holding only label and result for the owning
 * Checkers.
 */
package app.download.usecase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WrapResultContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final Checkers this$0;

    public WrapResultContinuation(Checkers checkers, ContinuationImpl continuation2) {
        super(continuation2);
        this.this$0 = checkers;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets bit 31 of label, keeping the low bits, then calls waitForAppForeground again with
        // this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.waitForAppForeground(this);
    }
}
