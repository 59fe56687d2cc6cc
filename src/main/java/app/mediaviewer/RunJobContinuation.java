package app.mediaviewer;

import Kg.c_2;
import kotlinx.coroutines.CoroutineScope;

public final class RunJobContinuation extends c_2 {
    public DownloadViewModel L$0;
    public CoroutineScope L$1;
    public int label;
    public Object result;
    public final DownloadViewModel this$0;

    public RunJobContinuation(DownloadViewModel $receiver, c_2 $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        this.label |= Integer.MIN_VALUE;
        // Calls the static observeNetwork with the owning view model as the first argument and a
        // null scope.
        return DownloadViewModel.observeNetwork(this.this$0, null, this);
    }
}
