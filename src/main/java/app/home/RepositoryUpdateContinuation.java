package app.home;

import coroutines.Continuation2;
import download.DownloadInfo2;

/**
 * Resume state for HomeViewModel.processDownloadQueue; the current DownloadInfo2 item is kept so
 * work continues with it.
 */
public final class RepositoryUpdateContinuation extends Continuation2 {
    public HomeViewModel repository;
    public Object result;
    public DownloadInfo2 item;
    public Object value;
    public int label;
    public final HomeViewModel owner;

    public RepositoryUpdateContinuation(HomeViewModel viewModel, Continuation2 continuation2) {
        super(continuation2);
        this.owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value lands in value, not result, which this path leaves untouched.
        this.value = obj;
        // The sign bit marks resumption so processDownloadQueue continues from label.
        this.label |= Integer.MIN_VALUE;
        return HomeViewModel.processDownloadQueue(this.owner, null, this);
    }
}
