/*
 * Resume frame for MediaDownloader.processDownloads. The label records where it suspended, object
 * receives the resumed value, and L$0 keeps the downloader for after the resume.
 */
package app.download2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DownloadContinuationD extends ContinuationImpl {
    public MediaDownloader L$0;
    public int label;
    public Object object;
    public final MediaDownloader this$0;

    public DownloadContinuationD(MediaDownloader downloader, ContinuationImpl completion) {
        super(completion);
        this.this$0 = downloader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.object = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.processDownloads(this);
    }
}
