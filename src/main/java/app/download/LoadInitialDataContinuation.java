package app.download;

import Kg.c_2;

import app.livedata.StateHolder;

public final class LoadInitialDataContinuation extends c_2 {
    public DownloadViewModel step;
    public StateHolder request;
    public Object result;
    public int label;
    public final DownloadViewModel viewModel;
    public LoadInitialDataContinuation(DownloadViewModel viewModel, c_2 completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        // Sets the top bit of label, then re-enters loadInitialData; request holds the state
        // holder kept between steps.
        return this.viewModel.loadInitialData(this);
    }
}
