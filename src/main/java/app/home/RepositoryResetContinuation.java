package app.home;

import coroutines.Continuation2;

/**
 * Resume state for HomeViewModel.resetSessionError; keeps the view model and last result across
 * suspensions.
 */
public final class RepositoryResetContinuation extends Continuation2 {
    public HomeViewModel repository;
    public Object result;
    public int label;
    public final HomeViewModel owner;

    public RepositoryResetContinuation(HomeViewModel viewModel, Continuation2 continuation2) {
        super(continuation2);
        this.owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks resumption so resetSessionError continues from label.
        this.label |= Integer.MIN_VALUE;
        return HomeViewModel.resetSessionError(this.owner, this);
    }
}
