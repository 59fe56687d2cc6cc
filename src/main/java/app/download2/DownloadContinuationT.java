/*
 * Resume frame for the static MediaDownloader.prepareDownload. It saves no locals, only the label
 * and the resumed value, before re-entering prepareDownload.
 */
package app.download2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DownloadContinuationT extends ContinuationImpl {
    public int label;
    public Object object;
    public final MediaDownloader this$0;

    public DownloadContinuationT(MediaDownloader downloader, ContinuationImpl completion) {
        super(completion);
        this.this$0 = downloader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.object = obj;
        this.label |= Integer.MIN_VALUE;
        return MediaDownloader.prepareDownload(this.this$0, 0, this);
    }
}
