/*
 * Carries the suspended state of DownloadViewModel.loadBlurSetting, keeping one StateHolder across
 * a suspension along with the resume label and resumed value.
 */
package app.mediaviewer;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.livedata.StateHolder;

public final class ReadSourceContinuation extends ContinuationImpl {
    public StateHolder L$0;
    public int label;
    public Object result;
    public final DownloadViewModel this$0;

    public ReadSourceContinuation(DownloadViewModel $receiver, ContinuationImpl $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        // The sign bit flags a resume, so this frame is reused.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadBlurSetting(this);
    }
}
