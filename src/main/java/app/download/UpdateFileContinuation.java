package app.download;

import Kg.c_2;

import model.Profile;

import users.UserPageInfo;

public final class UpdateFileContinuation extends c_2 {
    public DownloadViewModel step;
    public Profile source;
    public UserPageInfo input;
    public Object result;
    public int label;
    public final DownloadViewModel viewModel;
    public UpdateFileContinuation(DownloadViewModel viewModel, c_2 completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        // updateFile is re-entered with a null first argument; source and input in this object
        // carry the values between steps.
        return this.viewModel.updateFile(null, this);
    }
}
