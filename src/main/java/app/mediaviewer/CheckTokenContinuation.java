/*
 * Carries the suspended state of the static DownloadViewModel.updateMediaItem, keeping the view
 * model, a string, an AccessToken and a boolean flag across a suspension.
 */
package app.mediaviewer;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import semaphore.AccessToken;

public final class CheckTokenContinuation extends ContinuationImpl {
    public DownloadViewModel L$0;
    public String L$1;
    public AccessToken L$2;
    public boolean Z$0;
    public int label;
    public Object result;
    public final DownloadViewModel this$0;

    public CheckTokenContinuation(DownloadViewModel $receiver, ContinuationImpl $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        this.label |= Integer.MIN_VALUE;
        // The method is static, so the owning view model is passed explicitly as its first
        // argument.
        return DownloadViewModel.updateMediaItem(this.this$0, null, false, this);
    }
}
