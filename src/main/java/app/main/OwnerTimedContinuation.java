/*
 * Holds PromoViewModel.timedOwner's state across suspensions in the owner, count, startTime and
 * result fields. On resume the incoming result goes into value, not result, and state receives the
 * top bit before timedOwner is re-entered.
 */
package app.main;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerTimedContinuation extends ContinuationImpl {

    public PromoViewModel owner;
    public int state;
    public long startTime;
    public Object result;
    public int count;
    public Object value;

    public final PromoViewModel ownerRef;

    public OwnerTimedContinuation(PromoViewModel owner, ContinuationImpl continuation) {
        super(continuation);

        this.ownerRef = owner;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        this.value = input;
        // mark the continuation as being resumed
        this.state |= 0x80000000;

        return PromoViewModel.timedOwner(ownerRef, this);
    }
}
