/*
 * Holds the suspended state of PromoViewModel.resumeE in its label and owner fields. Resumption
 * stores the incoming result, sets label's top bit and re-enters the static resumeE with the
 * captured view model.
 */
package app.main;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerResumeEContinuation extends ContinuationImpl {

    public int label;
    public PromoViewModel owner;
    public Object result;

    public final PromoViewModel ownerRef;

    public OwnerResumeEContinuation(PromoViewModel ownerRef, ContinuationImpl completion) {
        super(completion);

        this.ownerRef = ownerRef;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        this.result = input;
        // mark the continuation as being resumed
        this.label |= 0x80000000;

        return PromoViewModel.resumeE(ownerRef, this);
    }
}
