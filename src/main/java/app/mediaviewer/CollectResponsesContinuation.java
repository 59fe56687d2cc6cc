/*
 * Carries the suspended state of DownloadViewModel.processItems, keeping the view model, a list, a
 * BaseItem and a LocalMediaLink across a suspension, along with the resume label and resumed
 * value.
 */
package app.mediaviewer;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import mediaitems.BaseItem;
import media2.LocalMediaLink;

public final class CollectResponsesContinuation extends ContinuationImpl {
    public DownloadViewModel L$0;
    public List L$1;
    public BaseItem L$2;
    public LocalMediaLink L$3;
    public int label;
    public Object result;
    public final DownloadViewModel this$0;

    public CollectResponsesContinuation(DownloadViewModel $receiver, ContinuationImpl $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Stores the value delivered on resume for processItems to read after re-entry.
        result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.processItems(this);
    }
}
