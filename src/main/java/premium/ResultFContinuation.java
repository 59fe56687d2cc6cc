/*
 * Continuation for PremiumViewModel.loadSubscriptions; it stores the resumed result in value,
 * flags a resume with the sign bit of label and re-enters the method.
 */
package premium;

import java.util.List;

public final class ResultFContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public PremiumViewModel owner;
    public List items;
    public Object value;
    public int label;
    public final PremiumViewModel repository;

    public ResultFContinuation(PremiumViewModel viewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.repository = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        // null is passed as the first argument on every resume.
        return this.repository.loadSubscriptions(null, this);
    }
}
