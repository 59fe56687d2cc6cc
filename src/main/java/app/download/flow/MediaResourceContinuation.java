/*
 * Resume state for k_2.z: slots for a DownloadItem, a MediaInfo2, a DeleteFullDownloadInfo, five
 * Strings and a long, with label and result, tied to one k_2 instance.
 */
package app.download.flow;

import androidx.core.widget.k_2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.download.model.DeleteFullDownloadInfo;
import app.download.model2.DownloadItem;
import app.download.model2.MediaInfo2;

public final class MediaResourceContinuation extends ContinuationImpl {
    public DownloadItem L$0;
    public MediaInfo2 L$1;
    public String L$2;
    public DeleteFullDownloadInfo L$3;
    public String L$4;
    public String L$5;
    public String L$6;
    public String L$7;
    public long J$0;
    public int label;
    public Object result;
    public final k_2 this$0;

    public MediaResourceContinuation(k_2 k_2Var, ContinuationImpl continuation2) {
        super(continuation2);
        this.this$0 = k_2Var;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Adds bit 31 without touching the stored resume point; label 2 becomes -2147483646 before
        // z is called again with null and this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.z(null, this);
    }
}
