/*
 * Resume frame for MediaDownloader.measureDownload. It keeps the downloader and one saved object
 * across a suspension.
 */
package app.download2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DownloadContinuationA extends ContinuationImpl {
    public Object L$0;
    public int label;
    public Object object;
    public final MediaDownloader this$0;

    public DownloadContinuationA(MediaDownloader downloader, ContinuationImpl completion) {
        super(completion);
        this.this$0 = downloader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.object = obj;
        // Setting the sign bit of label tells measureDownload it is resuming with this frame.
        this.label |= Integer.MIN_VALUE;
        return MediaDownloader.measureDownload(this.this$0, null, this);
    }
}
