/*
 * Carries the state of PromoViewModel.checkFlagTwo across suspensions in its flag and owner
 * fields. Resuming saves the outcome, sets label's top bit and calls the static checkFlagTwo with
 * the captured view model, a null middle argument and itself.
 */
package app.main;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerResumeBooleanTwoContinuation extends ContinuationImpl {

    public boolean flag;
    public PromoViewModel owner;
    public Object result;
    public int label;

    public final PromoViewModel ownerRef;

    public OwnerResumeBooleanTwoContinuation(PromoViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.ownerRef = owner;
    }

    @Override
    public final Object invokeSuspend(Object settings) {
        this.result = settings;
        // mark the continuation as being resumed
        this.label |= 0x80000000;

        return PromoViewModel.checkFlagTwo(ownerRef, null, this);
    }
}
