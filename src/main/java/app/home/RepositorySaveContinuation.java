/*
 * Frame for HomeViewModel.maybeShowPermissionPrompt. On resume, it saves the value in result and
 * calls maybeShowPermissionPrompt again with this frame.
 */
package app.home;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositorySaveContinuation extends ContinuationImpl {
    public HomeViewModel repository;
    public Object result;
    public int label;
    public final HomeViewModel owner;

    public RepositorySaveContinuation(HomeViewModel viewModel, ContinuationImpl continuation2) {
        super(continuation2);
        this.owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only bit 31 is set; a step number of 1 reads as MIN_VALUE + 1 afterwards.
        this.label |= Integer.MIN_VALUE;
        return HomeViewModel.maybeShowPermissionPrompt(this.owner, this);
    }
}
