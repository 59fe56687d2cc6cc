/*
 * Carries the state of PromoViewModel.readSourceG across suspensions in its value and StateHolder
 * fields. On resume it stores the incoming result, flags label and calls the static readSourceG
 * again with the captured view model and this continuation.
 */
package app.main;

import app.livedata.StateHolder;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SourceResumeContinuationG extends ContinuationImpl {

    public Object result;
    public int label;
    public Object value;
    public StateHolder source;

    public final PromoViewModel ownerRef;

    public SourceResumeContinuationG(PromoViewModel model, ContinuationImpl completion) {
        super(completion);
        this.ownerRef = model;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // mark the continuation as being resumed
        this.label |= 0x80000000;

        return PromoViewModel.readSourceG(ownerRef, this);
    }
}
