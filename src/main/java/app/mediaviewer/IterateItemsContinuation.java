/*
 * Carries the suspended state of DownloadViewModel.findDownloadedMedia, keeping the view model, an
 * Iterator and one further object across a suspension, so the walk over the iterator resumes where
 * it stopped.
 */
package app.mediaviewer;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IterateItemsContinuation extends ContinuationImpl {
    public DownloadViewModel L$0;
    public Iterator L$1;
    public Object L$2;
    public int label;
    public Object result;
    public final DownloadViewModel this$0;

    public IterateItemsContinuation(DownloadViewModel $receiver, ContinuationImpl $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        // The sign bit marks a resume, so the saved iterator is reused instead of being restarted.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.findDownloadedMedia(null, this);
    }
}
