package app.home;

import coroutines.Continuation2;

/**
 * Resume state for HomeViewModel.updateDownloadQueue; repository and result persist between
 * suspension points.
 */
public final class RepositoryClearContinuation extends Continuation2 {
    public HomeViewModel repository;
    public Object result;
    public int label;
    public final HomeViewModel owner;

    public RepositoryClearContinuation(HomeViewModel viewModel, Continuation2 continuation2) {
        super(continuation2);
        this.owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit makes updateDownloadQueue continue from label instead of
        // restarting.
        this.label |= Integer.MIN_VALUE;
        return HomeViewModel.updateDownloadQueue(this.owner, null, this);
    }
}
