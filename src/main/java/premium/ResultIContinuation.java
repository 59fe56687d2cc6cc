/*
 * Continuation for PremiumViewModel.isLifetimeSaleActive; on resume it keeps the result in value,
 * sets the sign bit of label and re-enters the method with itself.
 */
package premium;

public final class ResultIContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public PremiumViewModel owner;
    /**
     * owner, mutex and timeout are not written in this class.
     */
    public timing.TimeSource mutex;
    public long timeout;
    public Object value;
    public int label;
    public final PremiumViewModel repository;

    public ResultIContinuation(PremiumViewModel viewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.repository = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.isLifetimeSaleActive(this);
    }
}
