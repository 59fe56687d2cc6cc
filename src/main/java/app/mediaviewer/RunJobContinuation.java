/*
 * Carries the suspended state of the static DownloadViewModel.observeNetwork, keeping the view
 * model and a CoroutineScope across a suspension.
 */
package app.mediaviewer;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.CoroutineScope;

public final class RunJobContinuation extends ContinuationImpl {
    public DownloadViewModel L$0;
    public CoroutineScope L$1;
    public int label;
    public Object result;
    public final DownloadViewModel this$0;

    public RunJobContinuation(DownloadViewModel $receiver, ContinuationImpl $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        this.label |= Integer.MIN_VALUE;
        // The method is static, so the owning view model is passed as its first argument, and the
        // sign bit set above marks this call as a resume.
        return DownloadViewModel.observeNetwork(this.this$0, null, this);
    }
}
