/*
 * Keeps PromoViewModel.runScopeNullH's progress across suspensions, saving a CoroutineScope and
 * the owner in fields. Resumption records the incoming value, flags label and calls runScopeNullH
 * again with the captured view model, null as its second argument and this continuation.
 */
package app.main;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.CoroutineScope;

public final class OwnerScopeNullContinuationH extends ContinuationImpl {

    public CoroutineScope scope;
    public PromoViewModel owner;
    public Object result;
    public int label;

    public final PromoViewModel ownerRef;

    public OwnerScopeNullContinuationH(PromoViewModel owner, ContinuationImpl completion) {
        super(completion);

        this.ownerRef = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // mark the continuation as being resumed
        this.label |= 0x80000000;

        return PromoViewModel.runScopeNullH(ownerRef, null, this);
    }
}
