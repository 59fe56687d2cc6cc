/*
 * Saves the suspended state of PromoViewModel.gcSource, namely a start time, a value and a
 * TimeSource, in fields between suspensions. When resumed, it records the result, flags label and
 * calls gcSource again with itself.
 */
package app.main;

import timing.TimeSource;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerGcContinuation extends ContinuationImpl {

    public long startTime;
    public Object value;
    public TimeSource source;
    public int label;
    public Object result;

    public final PromoViewModel ownerRef;

    public OwnerGcContinuation(PromoViewModel ownerRef, ContinuationImpl completion) {
        super(completion);

        this.ownerRef = ownerRef;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        this.result = input;
        // mark the continuation as being resumed
        this.label |= 0x80000000;

        return ownerRef.gcSource(this);
    }
}
