/*
 * Carries the suspended state of DownloadViewModel.handleSingleMedia, keeping the view model and a
 * BaseItem across a suspension along with the resume label and resumed value.
 */
package app.mediaviewer;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import mediaitems.BaseItem;

public final class ProcessEntryContinuation extends ContinuationImpl {
    public DownloadViewModel L$0;
    public BaseItem L$1;
    public int label;
    public Object result;
    public final DownloadViewModel this$0;

    public ProcessEntryContinuation(DownloadViewModel $receiver, ContinuationImpl $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        // The sign bit flags a resume, so this frame is reused.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.handleSingleMedia(this);
    }
}
