/*
 * Keeps the suspended state of DownloadViewModel.checkCanProceed, and re-enters that method with
 * this frame when the awaited work resumes it.
 */
package app.download;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CheckCanProceedContinuation extends ContinuationImpl {
    public DownloadViewModel step;
    public Object result;
    public int label;
    public final DownloadViewModel viewModel;
    public CheckCanProceedContinuation(DownloadViewModel viewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is set on label before checkCanProceed is called again with this frame.
        this.label |= 0x80000000;
        return this.viewModel.checkCanProceed(this);
    }
}
