/*
 * Holds the suspended state of DownloadViewModel.updateFile, with the Profile source and
 * UserPageInfo input it works from, and re-enters that method when resumed.
 */
package app.download;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import model.Profile;

import users.UserPageInfo;

public final class UpdateFileContinuation extends ContinuationImpl {
    public DownloadViewModel step;
    public Profile source;
    public UserPageInfo input;
    public Object result;
    public int label;
    public final DownloadViewModel viewModel;
    public UpdateFileContinuation(DownloadViewModel viewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is set on label before updateFile is called again with a null first
        // argument.
        this.label |= 0x80000000;
        return this.viewModel.updateFile(null, this);
    }
}
