/*
 * Holds PromoViewModel.waitTimed's state across suspensions, including a start time and a handler.
 * The state field does the label's job and receives the top bit on resume before waitTimed is
 * re-entered with itself.
 */
package app.main;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerResumeTimedContinuation extends ContinuationImpl {

    public long startTime;
    public PromoViewModel handler;
    public Object result;
    public int state;

    public final PromoViewModel ownerRef;

    public OwnerResumeTimedContinuation(PromoViewModel owner, ContinuationImpl continuation) {
        super(continuation);

        this.ownerRef = owner;
    }

    @Override
    public final Object invokeSuspend(Object state) {
        this.result = state;
        // mark the continuation as being resumed
        this.state |= 0x80000000;

        return PromoViewModel.waitTimed(ownerRef, this);
    }
}
