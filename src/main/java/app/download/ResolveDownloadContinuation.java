package app.download;

import Kg.c_2;

import app.result.ApiResult;

public final class ResolveDownloadContinuation extends c_2 {
    public DownloadViewModel step;
    public ApiResult request;
    public DownloadViewModel otherViewModel;
    public Object result;
    public int label;
    public final DownloadViewModel viewModel;
    public ResolveDownloadContinuation(DownloadViewModel viewModel, c_2 completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        // Sets the top bit of label, then re-enters resolveDownload; request and otherViewModel
        // hold values kept between steps.
        return this.viewModel.resolveDownload(this);
    }
}
