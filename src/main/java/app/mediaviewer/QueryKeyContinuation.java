/*
 * Carries the suspended state of DownloadViewModel.createPreview, keeping the view model and a
 * string across a suspension along with the resume label and resumed value.
 */
package app.mediaviewer;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class QueryKeyContinuation extends ContinuationImpl {
    public DownloadViewModel L$0;
    public String L$1;
    public int label;
    public Object result;
    public final DownloadViewModel this$0;

    public QueryKeyContinuation(DownloadViewModel $receiver, ContinuationImpl $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        // The sign bit flags a resume, so this frame is reused.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.createPreview(null, this);
    }
}
