/*
 * Frame for HomeViewModel.resetSessionError. invokeSuspend records the resumed value and re-enters
 * resetSessionError with this frame.
 */
package app.home;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryResetContinuation extends ContinuationImpl {
    public HomeViewModel repository;
    public Object result;
    public int label;
    public final HomeViewModel owner;

    public RepositoryResetContinuation(HomeViewModel viewModel, ContinuationImpl continuation2) {
        super(continuation2);
        this.owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumed frame, and the low bits still name the step.
        this.label |= Integer.MIN_VALUE;
        return HomeViewModel.resetSessionError(this.owner, this);
    }
}
