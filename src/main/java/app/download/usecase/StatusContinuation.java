/*
 * Resume state for Checkers.shouldAskForChoice, holding only label and result for the owning
 * Checkers.
 */
package app.download.usecase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StatusContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final Checkers this$0;

    public StatusContinuation(Checkers checkers, ContinuationImpl continuation2) {
        super(continuation2);
        this.this$0 = checkers;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags label with its sign bit, then calls shouldAskForChoice again with this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.shouldAskForChoice(this);
    }
}
