/*
 * Resume state for Checkers.processUrls, which takes only this continuation. It has slots for two
 * Lists, an Iterator, a DownloadTask, untyped Objects, two ints and a long, plus label and result.
 */
package app.download.usecase;

import java.util.Iterator;
import java.util.List;

import app.analytics.DownloadTask;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListProcessingContinuation extends ContinuationImpl {
    public Object L$0;
    public List L$1;
    public List L$2;
    public Iterator L$3;
    public Object L$4;
    public Object L$5;
    public DownloadTask L$6;
    public int I$0;
    public int I$1;
    public long J$0;
    public int label;
    public Object result;
    public final Checkers this$0;

    public ListProcessingContinuation(Checkers checkers, ContinuationImpl continuation2) {
        super(continuation2);
        this.this$0 = checkers;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Keeps the low bits of label and sets bit 31; label 3 becomes -2147483645.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.processUrls(this);
    }
}
