/*
 * Resume state for Checkers.fetchByUrlType, keeping a Checkers and a String together with label
 * and result.
 */
package app.download.usecase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UrlContinuation extends ContinuationImpl {
    public Checkers L$0;
    public String L$1;
    public int label;
    public Object result;
    public final Checkers this$0;

    public UrlContinuation(Checkers checkers, ContinuationImpl continuation2) {
        super(continuation2);
        this.this$0 = checkers;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Calls fetchByUrlType again with two null arguments and this object after the outcome is
        // stored.
        return this.this$0.fetchByUrlType(null, null, this);
    }
}
