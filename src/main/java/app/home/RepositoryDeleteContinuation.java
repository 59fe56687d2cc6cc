/*
 * Frame for HomeViewModel.observeIncompleteDownloads, with fields for a view model and a
 * CoroutineScope kept across suspension. Resuming re-enters observeIncompleteDownloads with this
 * frame.
 */
package app.home;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryDeleteContinuation extends ContinuationImpl {
    public HomeViewModel repository;
    public CoroutineScope scope;
    public Object result;
    public int label;
    public final HomeViewModel owner;

    public RepositoryDeleteContinuation(HomeViewModel viewModel, ContinuationImpl continuation2) {
        super(continuation2);
        this.owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit makes label negative while the low bits still hold the saved step.
        this.label |= Integer.MIN_VALUE;
        return HomeViewModel.observeIncompleteDownloads(this.owner, null, this);
    }
}
