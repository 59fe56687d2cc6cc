/*
 * Continuation for PremiumViewModel.loadSaleTimer; when resumed it keeps the result, sets the sign
 * bit of label and calls loadSaleTimer(null, this) again.
 */
package premium;

public final class ResultJContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public PremiumViewModel owner;
    public Object value;
    public Object value2;
    public Object value3;
    public String key;
    public Object value4;
    public int label;
    public final PremiumViewModel repository;

    public ResultJContinuation(PremiumViewModel viewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.repository = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed result lands in value4, not in value, which this class leaves unwritten.
        this.value4 = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadSaleTimer(null, this);
    }
}
