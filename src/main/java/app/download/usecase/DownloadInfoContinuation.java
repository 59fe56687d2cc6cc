/*
 * Resume state for Checkers.isMultiMediaPost: a Checkers slot and a DownloadInfo slot, plus label
 * and result, bound to one Checkers instance.
 */
package app.download.usecase;

import com.vellator.instasave.core.domain.entity.download.DownloadInfo;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DownloadInfoContinuation extends ContinuationImpl {
    public Checkers L$0;
    public DownloadInfo L$1;
    public int label;
    public Object result;
    public final Checkers this$0;

    public DownloadInfoContinuation(Checkers checkers, ContinuationImpl continuation2) {
        super(continuation2);
        this.this$0 = checkers;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // After storing the outcome and flagging label, calls isMultiMediaPost again with null and
        // this object.
        return this.this$0.isMultiMediaPost(null, this);
    }
}
