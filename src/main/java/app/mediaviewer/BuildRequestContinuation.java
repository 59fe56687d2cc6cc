/*
 * Carries the suspended state of DownloadViewModel.applyLoadedContent, whose six saved slots (the
 * view model, an ItemsState, two strings, a list and a MediaType) keep that method's locals across
 * a suspension.
 */
package app.mediaviewer;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.download.model.ItemsState;
import app.media.MediaType;

public final class BuildRequestContinuation extends ContinuationImpl {
    public DownloadViewModel L$0;
    public ItemsState L$1;
    public String L$2;
    public String L$3;
    public List L$4;
    public MediaType L$5;
    public int label;
    public Object result;
    public final DownloadViewModel this$0;

    public BuildRequestContinuation(DownloadViewModel $receiver, ContinuationImpl $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        this.label |= Integer.MIN_VALUE;
        // On resume the method takes its inputs from the saved slots, which is why every argument
        // passed here is null.
        return this.this$0.applyLoadedContent(null, null, null, null, null, this);
    }
}
