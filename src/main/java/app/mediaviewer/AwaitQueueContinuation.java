/*
 * Carries the suspended state of DownloadViewModel.deleteTempFile, which saves no locals across a
 * suspension: only the resume label, the resumed value and the owning view model.
 */
package app.mediaviewer;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AwaitQueueContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final DownloadViewModel this$0;

    public AwaitQueueContinuation(DownloadViewModel $receiver, ContinuationImpl $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.deleteTempFile(this);
    }
}
