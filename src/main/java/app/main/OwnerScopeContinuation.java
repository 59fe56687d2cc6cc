/*
 * Keeps the suspended state of PromoViewModel.runScope, with a CoroutineScope and the owner saved
 * in fields. On resume it stores the result, sets label's top bit and re-enters runScope with the
 * captured view model, a null scope argument and itself.
 */
package app.main;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.CoroutineScope;

public final class OwnerScopeContinuation extends ContinuationImpl {

    public int label;
    public CoroutineScope scope;
    public PromoViewModel owner;
    public Object result;

    public final PromoViewModel ownerRef;

    public OwnerScopeContinuation(PromoViewModel owner, ContinuationImpl completion) {
        super(completion);

        this.ownerRef = owner;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        this.result = input;
        // mark the continuation as being resumed
        this.label |= 0x80000000;

        return PromoViewModel.runScope(ownerRef, null, this);
    }
}
