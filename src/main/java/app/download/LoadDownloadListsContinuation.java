/*
 * Holds the suspended state of DownloadViewModel.loadDownloadLists, including the list of names it
 * is building, and re-enters that method with this frame when resumed.
 */
package app.download;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.ArrayList;

public final class LoadDownloadListsContinuation extends ContinuationImpl {
    public DownloadViewModel step;
    public ArrayList names;
    public Object result;
    public int label;
    public final DownloadViewModel viewModel;
    public LoadDownloadListsContinuation(DownloadViewModel viewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is set on label before loadDownloadLists is called again with this frame.
        this.label |= 0x80000000;
        return this.viewModel.loadDownloadLists(this);
    }
}
