/*
 * Carries the suspended state of DownloadViewModel.loadClip, keeping the view model, its
 * ClipSource and a SuccessResult across a suspension.
 */
package app.mediaviewer;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.download.model.ClipSource;
import app.result.SuccessResult;

public final class FetchBundleContinuation extends ContinuationImpl {
    public DownloadViewModel L$0;
    public ClipSource L$1;
    public SuccessResult L$2;
    public int label;
    public Object result;
    public final DownloadViewModel this$0;

    public FetchBundleContinuation(DownloadViewModel $receiver, ContinuationImpl $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        // The sign bit tells loadClip this call is a resume, so it continues from the saved slots
        // rather than building a new frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadClip(null, this);
    }
}
