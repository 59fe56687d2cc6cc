/*
 * Resume state for Checkers.execute, keeping a Checkers and a WorkerProvider across a suspension
 * together with label and result.
 */
package app.download.usecase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import tasks.WorkerProvider;

public final class ParseContinuation extends ContinuationImpl {
    public Checkers L$0;
    public WorkerProvider L$1;
    public int label;
    public Object result;
    public final Checkers this$0;

    public ParseContinuation(Checkers checkers, ContinuationImpl continuation2) {
        super(continuation2);
        this.this$0 = checkers;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // label 0 becomes Integer.MIN_VALUE here, with the resume point left in the low bits.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.execute(this);
    }
}
