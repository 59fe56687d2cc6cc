/*
 * Carries the suspended state of DownloadViewModel.loadDownloadSettings, keeping the view model, a
 * CoroutineScope and a second view model reference across a suspension.
 */
package app.mediaviewer;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.CoroutineScope;

public final class ObserveScopeContinuation extends ContinuationImpl {
    public DownloadViewModel L$0;
    public CoroutineScope L$1;
    public DownloadViewModel L$2;
    public int label;
    public Object result;
    public final DownloadViewModel this$0;

    public ObserveScopeContinuation(DownloadViewModel $receiver, ContinuationImpl $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        // The sign bit marks a resume, so loadDownloadSettings continues from the saved slots
        // instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadDownloadSettings(null, this);
    }
}
