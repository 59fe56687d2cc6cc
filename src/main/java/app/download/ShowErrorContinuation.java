/*
 * Holds the suspended state of DownloadViewModel.showError, including the ResultChannel request in
 * use, and re-enters that method when the awaited work resumes it.
 */
package app.download;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.livedata.ResultChannel;

public final class ShowErrorContinuation extends ContinuationImpl {
    public DownloadViewModel step;
    public ResultChannel request;
    public Object result;
    public int label;
    public final DownloadViewModel viewModel;
    public ShowErrorContinuation(DownloadViewModel viewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is set on label before showError is called again with a null first
        // argument.
        this.label |= 0x80000000;
        return this.viewModel.showError(null, this);
    }
}
