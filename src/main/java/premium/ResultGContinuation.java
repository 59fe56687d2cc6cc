/*
 * Continuation for PremiumViewModel.loadPremiumFlags; the resumed result goes to value, the
 * label's sign bit is set and the method is re-entered with itself.
 */
package premium;

import app.livedata.StateHolder;

public final class ResultGContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * result and stateFlow are not set in this class.
     */
    public Object result;
    public StateHolder stateFlow;
    public Object value;
    public int label;
    public final PremiumViewModel owner;

    public ResultGContinuation(PremiumViewModel viewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadPremiumFlags(this);
    }
}
