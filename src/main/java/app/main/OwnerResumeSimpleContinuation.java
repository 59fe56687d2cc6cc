/*
 * Keeps the suspended state of PromoViewModel.resumeSimple. When resumed it saves the result,
 * flags label and calls the instance method resumeSimple on the captured view model, passing
 * itself.
 */
package app.main;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerResumeSimpleContinuation extends ContinuationImpl {

    public int label;
    public PromoViewModel owner;
    public Object result;

    public final PromoViewModel ownerRef;

    public OwnerResumeSimpleContinuation(PromoViewModel owner, ContinuationImpl completion) {
        super(completion);

        this.ownerRef = owner;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        this.result = input;
        // mark the continuation as being resumed
        this.label |= 0x80000000;

        return ownerRef.resumeSimple(this);
    }
}
