/*
 * Resume frame for the static MediaDownloader.downloadMedia. Besides the request, the batch and
 * two objects, it saves an Iterator in L$5, so a loop over the batch continues from the same
 * element after a suspension.
 */
package app.download2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;

public final class DownloadIteratorContinuation extends ContinuationImpl {
    public MediaDownloader L$0;
    public DownloadRequest L$1;
    public DownloadBatch L$2;
    public Object L$3;
    public Object L$4;
    public Iterator L$5;
    public int label;
    public Object object;
    public final MediaDownloader this$0;

    public DownloadIteratorContinuation(MediaDownloader downloader, ContinuationImpl completion) {
        super(completion);
        this.this$0 = downloader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.object = obj;
        this.label |= Integer.MIN_VALUE;
        return MediaDownloader.downloadMedia(this.this$0, null, null, this);
    }
}
