/*
 * Holds the suspended state of DownloadViewModel.renameIfNeeded, with the FavoriteProfile source
 * and UserPageInfo input it compares, and re-enters that method when resumed.
 */
package app.download;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import model.FavoriteProfile;

import users.UserPageInfo;

public final class RenameIfNeededContinuation extends ContinuationImpl {
    public DownloadViewModel step;
    public FavoriteProfile source;
    public UserPageInfo input;
    public Object result;
    public int label;
    public final DownloadViewModel viewModel;
    public RenameIfNeededContinuation(DownloadViewModel viewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is set on label before renameIfNeeded is called again with a null first
        // argument.
        this.label |= 0x80000000;
        return this.viewModel.renameIfNeeded(null, this);
    }
}
