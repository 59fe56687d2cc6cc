/*
 * Frame for HomeViewModel.maybeShowUpdateDialog. Resuming stores the delivered value in result and
 * calls maybeShowUpdateDialog with this frame.
 */
package app.home;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryRefreshContinuation extends ContinuationImpl {
    public HomeViewModel repository;
    public Object result;
    public int label;
    public final HomeViewModel owner;

    public RepositoryRefreshContinuation(HomeViewModel viewModel, ContinuationImpl continuation2) {
        super(continuation2);
        this.owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit makes label negative and keeps the saved step in the lower bits.
        this.label |= Integer.MIN_VALUE;
        return HomeViewModel.maybeShowUpdateDialog(this.owner, this);
    }
}
