/*
 * Resume state for Checkers.handleFailure, keeping a Checkers and a Throwable together with label
 * and result.
 */
package app.download.usecase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ErrorHandlingContinuation extends ContinuationImpl {
    public Checkers L$0;
    public Throwable L$1;
    public int label;
    public Object result;
    public final Checkers this$0;

    public ErrorHandlingContinuation(Checkers checkers, ContinuationImpl continuation2) {
        super(continuation2);
        this.this$0 = checkers;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Keeps the low bits of label and sets the sign bit; label 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.handleFailure(null, this);
    }
}
