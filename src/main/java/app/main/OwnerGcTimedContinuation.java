/*
 * Keeps PromoViewModel.gcTimed's state across suspensions in its start time, owner and TimeSource
 * fields. Resumption stores the incoming result, sets label's top bit and hands itself back to
 * gcTimed on the captured view model.
 */
package app.main;

import timing.TimeSource;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerGcTimedContinuation extends ContinuationImpl {

    public long startTime;
    public PromoViewModel owner;
    public TimeSource source;
    public int label;
    public Object result;

    public final PromoViewModel ownerRef;

    public OwnerGcTimedContinuation(PromoViewModel owner, ContinuationImpl completion) {
        super(completion);

        this.ownerRef = owner;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        this.result = input;
        // mark the continuation as being resumed
        this.label |= 0x80000000;

        return ownerRef.gcTimed(this);
    }
}
