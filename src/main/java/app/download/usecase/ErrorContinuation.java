/*
 * Resume state for Checkers.resolveErrorType, keeping an ErrorType slot together with label and
 * result for the owning Checkers.
 */
package app.download.usecase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.error.ErrorType;

public final class ErrorContinuation extends ContinuationImpl {
    public ErrorType L$0;
    public int label;
    public Object result;
    public final Checkers this$0;

    public ErrorContinuation(Checkers checkers, ContinuationImpl continuation2) {
        super(continuation2);
        this.this$0 = checkers;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Calls resolveErrorType again with null and this continuation once result is stored and
        // label carries bit 31.
        return this.this$0.resolveErrorType(null, this);
    }
}
