/*
 * Frame for HomeViewModel.checkAdsEligibility. invokeSuspend stores the resumed value in result
 * and re-enters checkAdsEligibility with this frame, whose repository and marker fields hold
 * state.
 */
package app.home;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryFetchContinuation extends ContinuationImpl {
    public HomeViewModel repository;
    public int marker;
    public Object result;
    public int label;
    public final HomeViewModel owner;

    public RepositoryFetchContinuation(HomeViewModel viewModel, ContinuationImpl continuation2) {
        super(continuation2);
        this.owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // A label of 0 becomes Integer.MIN_VALUE, and a label of 1 becomes MIN_VALUE + 1, so the
        // low bits are unchanged.
        this.label |= Integer.MIN_VALUE;
        return HomeViewModel.checkAdsEligibility(this.owner, this);
    }
}
