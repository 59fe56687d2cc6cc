/*
 * Holds the suspended state of DownloadViewModel.collectUpdates, including the view model in step
 * and the CoroutineScope it runs in, and re-enters that method when resumed.
 */
package app.download;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.CoroutineScope;

public final class CollectUpdatesContinuation extends ContinuationImpl {
    public DownloadViewModel step;
    public CoroutineScope scope;
    public Object result;
    public int label;
    public final DownloadViewModel viewModel;
    public CollectUpdatesContinuation(DownloadViewModel viewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is set on label before collectUpdates is re-entered with a null first
        // argument.
        this.label |= 0x80000000;
        return this.viewModel.collectUpdates(null, this);
    }
}
