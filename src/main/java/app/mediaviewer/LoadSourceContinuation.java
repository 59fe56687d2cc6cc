package app.mediaviewer;

import Kg.c_2;
import app.livedata.ValueEmitter;

public final class LoadSourceContinuation extends c_2 {
    public ValueEmitter L$0;
    public int label;
    public Object result;
    public final DownloadViewModel this$0;

    public LoadSourceContinuation(DownloadViewModel $receiver, c_2 $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        this.label |= Integer.MIN_VALUE;
        // Static call that passes this object, so the emitter saved in L$0 is available to
        // enqueueDownload.
        return this.this$0.enqueueDownload(this);
    }
}
