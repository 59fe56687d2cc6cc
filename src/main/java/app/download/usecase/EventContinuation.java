/*
 * Resume state for Checkers.showDownloadNotification: a Checkers slot and an EntryUpdate slot,
 * plus label and result, tied to one Checkers.
 */
package app.download.usecase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.download3.EntryUpdate;

public final class EventContinuation extends ContinuationImpl {
    public Checkers L$0;
    public EntryUpdate L$1;
    public int label;
    public Object result;
    public final Checkers this$0;

    public EventContinuation(Checkers checkers, ContinuationImpl continuation2) {
        super(continuation2);
        this.this$0 = checkers;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters showDownloadNotification with a null EntryUpdate and this object after
        // recording the outcome.
        return this.this$0.showDownloadNotification(null, this);
    }
}
