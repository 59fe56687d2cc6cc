/*
 * Keeps the suspended state of PromoViewModel.readSource, with a StateHolder saved in a field
 * between suspensions. Resuming records the result, sets label's top bit and re-enters the static
 * readSource with the captured view model and itself.
 */
package app.main;

import app.livedata.StateHolder;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SourceResumeContinuation extends ContinuationImpl {

    public StateHolder source;
    public int label;
    public Object result;

    public final PromoViewModel ownerRef;

    public SourceResumeContinuation(PromoViewModel model, ContinuationImpl completion) {
        super(completion);
        this.ownerRef = model;
    }

    @Override
    public final Object invokeSuspend(Object source) {
        this.result = source;
        // mark the continuation as being resumed
        this.label |= 0x80000000;

        return PromoViewModel.readSource(ownerRef, this);
    }
}
