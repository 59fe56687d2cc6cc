/*
 * Holds the suspended state of DownloadViewModel.checkAccess: the view model kept in step, the
 * UserPageInfo input, the value last resumed with and the label of the resume point.
 */
package app.download;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import users.UserPageInfo;

public final class CheckAccessContinuation extends ContinuationImpl {
    public DownloadViewModel step;
    public UserPageInfo input;
    public Object result;
    public int label;
    public final DownloadViewModel viewModel;
    public CheckAccessContinuation(DownloadViewModel viewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label is set before checkAccess is re-entered with this frame and a null
        // first argument.
        this.label |= 0x80000000;
        return this.viewModel.checkAccess(null, this);
    }
}
