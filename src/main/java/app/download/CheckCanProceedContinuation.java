package app.download;

import Kg.c_2;

public final class CheckCanProceedContinuation extends c_2 {
    public DownloadViewModel step;
    public Object result;
    public int label;
    public final DownloadViewModel viewModel;
    public CheckCanProceedContinuation(DownloadViewModel viewModel, c_2 completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit and keeps the low bits, then re-enters checkCanProceed with this object
        // as its continuation.
        this.label |= 0x80000000;
        return this.viewModel.checkCanProceed(this);
    }
}
