/*
 * Carries the suspended state of DownloadViewModel.loadStory, keeping the view model and a
 * LoadResult across a suspension.
 */
package app.mediaviewer;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.download.model.LoadResult;

public final class FinishDescriptorContinuation extends ContinuationImpl {
    public DownloadViewModel L$0;
    public LoadResult L$1;
    public int label;
    public Object result;
    public final DownloadViewModel this$0;

    public FinishDescriptorContinuation(DownloadViewModel $receiver, ContinuationImpl $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        // The sign bit marks a resume, so loadStory picks up this frame and its saved slots.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadStory(null, this);
    }
}
