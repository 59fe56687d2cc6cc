/*
 * Frame for HomeViewModel.observeErroredPosts, holding a view model and a CoroutineScope between
 * steps. Resuming re-enters observeErroredPosts with this frame.
 */
package app.home;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositorySyncContinuation extends ContinuationImpl {
    public HomeViewModel repository;
    public CoroutineScope scope;
    public Object result;
    public int label;
    public final HomeViewModel owner;

    public RepositorySyncContinuation(HomeViewModel viewModel, ContinuationImpl continuation2) {
        super(continuation2);
        this.owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE marks the frame as resumed while the step count in the low
        // bits stays as it was.
        this.label |= Integer.MIN_VALUE;
        return HomeViewModel.observeErroredPosts(this.owner, null, this);
    }
}
