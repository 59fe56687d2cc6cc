/*
 * Holds the suspended state of HomeViewModel.updateDownloadQueue. On resume, invokeSuspend saves
 * the delivered value and calls updateDownloadQueue again with this frame.
 */
package app.home;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryClearContinuation extends ContinuationImpl {
    public HomeViewModel repository;
    public Object result;
    public int label;
    public final HomeViewModel owner;

    public RepositoryClearContinuation(HomeViewModel viewModel, ContinuationImpl continuation2) {
        super(continuation2);
        this.owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps the step number in the low bits, so the callee can
        // tell a resumed frame from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return HomeViewModel.updateDownloadQueue(this.owner, null, this);
    }
}
