/*
 * Holds the suspended state of DownloadViewModel.resolveDownload, with the ApiResult request and a
 * second view model reference, and re-enters that method with this frame when resumed.
 */
package app.download;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.result.ApiResult;

public final class ResolveDownloadContinuation extends ContinuationImpl {
    public DownloadViewModel step;
    public ApiResult request;
    public DownloadViewModel otherViewModel;
    public Object result;
    public int label;
    public final DownloadViewModel viewModel;
    public ResolveDownloadContinuation(DownloadViewModel viewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is set on label before resolveDownload is called again with this frame.
        this.label |= 0x80000000;
        return this.viewModel.resolveDownload(this);
    }
}
