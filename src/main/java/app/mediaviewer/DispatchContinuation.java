/*
 * Carries the suspended state of DownloadViewModel.prepareMediaItem, which keeps one StateHolder
 * across a suspension besides the resume label and resumed value.
 */
package app.mediaviewer;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.livedata.StateHolder;

public final class DispatchContinuation extends ContinuationImpl {
    public StateHolder L$0;
    public int label;
    public Object result;
    public final DownloadViewModel this$0;

    public DispatchContinuation(DownloadViewModel $receiver, ContinuationImpl $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        // The sign bit flags a resume, so the method reuses this frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.prepareMediaItem(null, this);
    }
}
