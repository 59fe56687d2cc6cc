/*
 * Carries the suspended state of DownloadViewModel.loadProfile, keeping the view model, a
 * ProfileSource, a SuccessResult, two BaseItem arrays and a second view model reference across a
 * suspension.
 */
package app.mediaviewer;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.download.model.ProfileSource;
import app.result.SuccessResult;
import mediaitems.BaseItem;

public final class LoadEntriesContinuation extends ContinuationImpl {
    public DownloadViewModel L$0;
    public ProfileSource L$1;
    public SuccessResult L$2;
    public BaseItem[] L$3;
    public BaseItem[] L$4;
    public DownloadViewModel L$5;
    public int label;
    public Object result;
    public final DownloadViewModel this$0;

    public LoadEntriesContinuation(DownloadViewModel $receiver, ContinuationImpl $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        // The sign bit marks a resume, so loadProfile continues from these saved slots.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadProfile(null, this);
    }
}
