/*
 * Resume state for Checkers.handleRequestFailure: slots for a Checkers, an untyped Object, two
 * ErrorTypes, a DownloadTask, a String and a MediaDetails, plus label and result.
 */
package app.download.usecase;

import app.analytics.DownloadTask;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.error.ErrorType;
import app.result.MediaDetails;

public final class RequestContinuation extends ContinuationImpl {
    public Checkers L$0;
    public Object L$1;
    public ErrorType L$2;
    public DownloadTask L$3;
    public String L$4;
    public MediaDetails L$5;
    public ErrorType L$6;
    public int label;
    public Object result;
    public final Checkers this$0;

    public RequestContinuation(Checkers checkers, ContinuationImpl continuation2) {
        super(continuation2);
        this.this$0 = checkers;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters handleRequestFailure with three null arguments and this object once result is
        // stored and label is flagged.
        return this.this$0.handleRequestFailure(null, null, null, this);
    }
}
