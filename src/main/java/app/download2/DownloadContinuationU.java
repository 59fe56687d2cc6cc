/*
 * Resume frame for MediaDownloader.saveMedia. The label marks the suspension point, object gets
 * the resumed value, and L$0 keeps the downloader until saveMedia continues.
 */
package app.download2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DownloadContinuationU extends ContinuationImpl {
    public MediaDownloader L$0;
    public int label;
    public Object object;
    public final MediaDownloader this$0;

    public DownloadContinuationU(MediaDownloader downloader, ContinuationImpl completion) {
        super(completion);
        this.this$0 = downloader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.object = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.saveMedia(null, null, null, null, this);
    }
}
