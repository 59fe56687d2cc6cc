package app.download;

import Kg.c_2;

import kotlinx.coroutines.CoroutineScope;

public final class CollectUpdatesContinuation extends c_2 {
    public DownloadViewModel step;
    public CoroutineScope scope;
    public Object result;
    public int label;
    public final DownloadViewModel viewModel;
    public CollectUpdatesContinuation(DownloadViewModel viewModel, c_2 completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        // collectUpdates is re-entered with a null scope argument; the scope field in this object
        // carries it between steps.
        return this.viewModel.collectUpdates(null, this);
    }
}
