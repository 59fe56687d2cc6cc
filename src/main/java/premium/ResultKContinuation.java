package premium;

import java.util.ArrayList;

public final class ResultKContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public PremiumViewModel owner;
    public ArrayList items;
    public Object value;
    public int label;
    public final PremiumViewModel repository;

    public ResultKContinuation(PremiumViewModel viewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.repository = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // The sign bit marks this as a resume, so setSubscriptionOffer is re-entered with null as
        // its first argument.
        this.label |= Integer.MIN_VALUE;
        return this.repository.setSubscriptionOffer(null, this);
    }
}
