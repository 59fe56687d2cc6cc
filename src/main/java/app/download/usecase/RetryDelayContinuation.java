/*
 * Resume state for Checkers.waitWhile, holding a long, a Function0 and an int across suspensions
 * alongside the label and result.
 */
package app.download.usecase;

import kotlin.jvm.functions.Function0;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryDelayContinuation extends ContinuationImpl {
    public long J$0;
    public Function0 L$0;
    public int I$0;
    public int label;
    public Object result;
    public final Checkers this$0;

    public RetryDelayContinuation(Checkers checkers, ContinuationImpl continuation2) {
        super(continuation2);
        this.this$0 = checkers;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Resumes by calling waitWhile again with 0L, null and this object.
        return this.this$0.waitWhile(0L, null, this);
    }
}
