package app.download;

import Kg.c_2;

public final class PrepareDownloadContinuation extends c_2 {
    public DownloadViewModel step;
    public Object result;
    public int label;
    public final DownloadViewModel viewModel;
    public PrepareDownloadContinuation(DownloadViewModel viewModel, c_2 completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        // Sets the top bit of label first, then hands this object back to prepareDownload to
        // resume there.
        return this.viewModel.prepareDownload(this);
    }
}
