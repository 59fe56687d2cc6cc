/*
 * Carries the suspended state of DownloadViewModel.showError: a view model and a ResultChannel
 * saved across a suspension, plus the resume label and the value delivered on resume.
 */
package app.mediaviewer;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.livedata.ResultChannel;

public final class ApplyConfigContinuation extends ContinuationImpl {
    public DownloadViewModel L$0;
    public ResultChannel L$1;
    public int label;
    public Object result;
    public final DownloadViewModel this$0;

    public ApplyConfigContinuation(DownloadViewModel $receiver, ContinuationImpl $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        // Setting the sign bit marks a resume, so showError reuses this frame instead of wrapping
        // a new one.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.showError(null, this);
    }
}
