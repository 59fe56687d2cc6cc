/*
 * Frame for HomeViewModel.handleDownloadAction. Besides the view model, it keeps two values in
 * first and second across suspension, and resuming calls handleDownloadAction on owner with this
 * frame.
 */
package app.home;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryMergeContinuation extends ContinuationImpl {
    public HomeViewModel repository;
    public Object first;
    public Object second;
    public Object result;
    public int label;
    public final HomeViewModel owner;

    public RepositoryMergeContinuation(HomeViewModel viewModel, ContinuationImpl continuation2) {
        super(continuation2);
        this.owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE flags the frame as resumed without disturbing the step
        // number.
        this.label |= Integer.MIN_VALUE;
        return this.owner.handleDownloadAction(null, null, this);
    }
}
