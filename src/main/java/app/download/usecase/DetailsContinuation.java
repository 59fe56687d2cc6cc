/*
 * Resume state for Checkers.handleSuccess: slots for a Checkers, a DownloadTask, a String and a
 * MediaDetails, plus label and result, bound to the Checkers in this$0.
 */
package app.download.usecase;

import app.analytics.DownloadTask;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.result.MediaDetails;

public final class DetailsContinuation extends ContinuationImpl {
    public Checkers L$0;
    public DownloadTask L$1;
    public String L$2;
    public MediaDetails L$3;
    public int label;
    public Object result;
    public final Checkers this$0;

    public DetailsContinuation(Checkers checkers, ContinuationImpl continuation2) {
        super(continuation2);
        this.this$0 = checkers;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters handleSuccess with two null arguments and this object after storing the
        // outcome and flagging label.
        return this.this$0.handleSuccess(null, null, this);
    }
}
