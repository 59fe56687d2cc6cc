/*
 * Resume state for k_2.y: slots for a DownloadItem, a DeleteFullDownloadInfo, four Strings and one
 * long, plus the label and result, bound to one k_2 instance.
 */
package app.download.flow;

import androidx.core.widget.k_2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.download.model.DeleteFullDownloadInfo;
import app.download.model2.DownloadItem;

public final class MediaFetchContinuation extends ContinuationImpl {
    public DownloadItem L$0;
    public String L$1;
    public DeleteFullDownloadInfo L$2;
    public String L$3;
    public String L$4;
    public String L$5;
    public long J$0;
    public int label;
    public Object result;
    public final k_2 this$0;

    public MediaFetchContinuation(k_2 k_2Var, ContinuationImpl continuation2) {
        super(continuation2);
        this.this$0 = k_2Var;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // On resumption the outcome goes into result, and label gains its sign bit with the low
        // bits intact. Then y is called again with null and this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.y(null, this);
    }
}
