/*
 * Keeps the suspended state of DownloadViewModel.isNameUnchanged, with the string key it works on,
 * and re-enters that method when resumed.
 */
package app.download;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IsNameUnchangedContinuation extends ContinuationImpl {
    public String key;
    public Object result;
    public int label;
    public final DownloadViewModel viewModel;
    public IsNameUnchangedContinuation(DownloadViewModel viewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is set on label before isNameUnchanged is called again with a null first
        // argument.
        this.label |= 0x80000000;
        return this.viewModel.isNameUnchanged(null, this);
    }
}
