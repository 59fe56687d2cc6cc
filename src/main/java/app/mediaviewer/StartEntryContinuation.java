/*
 * Carries the suspended state of DownloadViewModel.loadPost, keeping the view model and a
 * PostSource across a suspension.
 */
package app.mediaviewer;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.download.model.PostSource;

public final class StartEntryContinuation extends ContinuationImpl {
    public DownloadViewModel L$0;
    public PostSource L$1;
    public int label;
    public Object result;
    public final DownloadViewModel this$0;

    public StartEntryContinuation(DownloadViewModel $receiver, ContinuationImpl $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        // The sign bit tells loadPost this call is a resume, so it continues from the saved slots
        // instead of starting again.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadPost(null, this);
    }
}
