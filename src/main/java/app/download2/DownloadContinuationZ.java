/*
 * Resume frame for MediaDownloader.emitEvent, the method DownloadCallbacks calls. The downloader
 * and the EntryUpdate being emitted stay in L$0 and L$1 across a suspension.
 */
package app.download2;

import app.download3.EntryUpdate;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DownloadContinuationZ extends ContinuationImpl {
    public MediaDownloader L$0;
    public EntryUpdate L$1;
    public int label;
    public Object object;
    public final MediaDownloader this$0;

    public DownloadContinuationZ(MediaDownloader downloader, ContinuationImpl completion) {
        super(completion);
        this.this$0 = downloader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.object = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emitEvent(null, this);
    }
}
