/*
 * Carries PromoViewModel.checkFlag's state across a suspension, with a boolean and the owner kept
 * in fields. On resume it saves the result, flags label and re-enters the static checkFlag with
 * the captured view model and itself.
 */
package app.main;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerResumeBooleanContinuation extends ContinuationImpl {

    public boolean flag;
    public PromoViewModel owner;
    public Object result;
    public int label;

    public final PromoViewModel ownerRef;

    public OwnerResumeBooleanContinuation(PromoViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.ownerRef = owner;
    }

    @Override
    public final Object invokeSuspend(Object stateAsEdt) {
        this.result = stateAsEdt;
        // mark the continuation as being resumed
        this.label |= 0x80000000;

        return PromoViewModel.checkFlag(ownerRef, this);
    }
}
