/*
 * Keeps PromoViewModel.loadOwner's progress between suspensions in its label and owner fields. On
 * resume it stores the outcome, flags label and re-enters loadOwner with the captured view model,
 * null and itself.
 */
package app.main;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerResumeContinuation extends ContinuationImpl {

    public int label;
    public PromoViewModel owner;
    public Object result;

    public final PromoViewModel ownerRef;

    public OwnerResumeContinuation(PromoViewModel ref, ContinuationImpl completion) {
        super(completion);

        this.ownerRef = ref;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        // mark the continuation as being resumed
        this.label |= 0x80000000;

        return PromoViewModel.loadOwner(ownerRef, null, this);
    }
}
