/*
 * Frame for HomeViewModel.processDownloadQueue. It keeps the DownloadInfo2 item in progress and an
 * extra result between steps. The value delivered on resume lands in value before
 * processDownloadQueue is re-entered with this frame.
 */
package app.home;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import download.DownloadInfo2;

public final class RepositoryUpdateContinuation extends ContinuationImpl {
    public HomeViewModel repository;
    public Object result;
    public DownloadInfo2 item;
    public Object value;
    public int label;
    public final HomeViewModel owner;

    public RepositoryUpdateContinuation(HomeViewModel viewModel, ContinuationImpl continuation2) {
        super(continuation2);
        this.owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // The top bit flags a resumed frame, and the low bits keep the step number.
        this.label |= Integer.MIN_VALUE;
        return HomeViewModel.processDownloadQueue(this.owner, null, this);
    }
}
