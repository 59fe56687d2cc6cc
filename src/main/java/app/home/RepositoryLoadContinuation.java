/*
 * Frame for HomeViewModel.maybeShowRateApp. Resuming stores the delivered value in result and
 * calls maybeShowRateApp again with this frame.
 */
package app.home;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryLoadContinuation extends ContinuationImpl {
    public HomeViewModel repository;
    public Object result;
    public int label;
    public final HomeViewModel owner;

    public RepositoryLoadContinuation(HomeViewModel viewModel, ContinuationImpl continuation2) {
        super(continuation2);
        this.owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit changes; the step count in the low bits survives.
        this.label |= Integer.MIN_VALUE;
        return HomeViewModel.maybeShowRateApp(this.owner, this);
    }
}
