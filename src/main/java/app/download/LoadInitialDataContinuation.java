/*
 * Keeps the suspended state of DownloadViewModel.loadInitialData, including the StateHolder
 * request in progress, and re-enters that method with this frame when resumed.
 */
package app.download;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.livedata.StateHolder;

public final class LoadInitialDataContinuation extends ContinuationImpl {
    public DownloadViewModel step;
    public StateHolder request;
    public Object result;
    public int label;
    public final DownloadViewModel viewModel;
    public LoadInitialDataContinuation(DownloadViewModel viewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is set on label before loadInitialData is called again with this frame.
        this.label |= 0x80000000;
        return this.viewModel.loadInitialData(this);
    }
}
