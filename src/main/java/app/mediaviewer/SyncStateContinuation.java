/*
 * Carries the suspended state of DownloadViewModel.loadStories, keeping the view model, a
 * StoriesSource and a SuccessResult across a suspension.
 */
package app.mediaviewer;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.download.model.StoriesSource;
import app.result.SuccessResult;

public final class SyncStateContinuation extends ContinuationImpl {
    public DownloadViewModel L$0;
    public StoriesSource L$1;
    public SuccessResult L$2;
    public int label;
    public Object result;
    public final DownloadViewModel this$0;

    public SyncStateContinuation(DownloadViewModel $receiver, ContinuationImpl $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        // The sign bit tells loadStories this call is a resume, so it continues from the saved
        // slots rather than building a new frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadStories(null, this);
    }
}
