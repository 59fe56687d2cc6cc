/*
 * Resume frame for MediaDownloader.runGuarded. It saves no locals, only the label and the resumed
 * value, and then re-enters runGuarded.
 */
package app.download2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DownloadContinuationW extends ContinuationImpl {
    public int label;
    public Object object;
    public final MediaDownloader this$0;

    public DownloadContinuationW(MediaDownloader downloader, ContinuationImpl completion) {
        super(completion);
        this.this$0 = downloader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.object = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.runGuarded(null, null, null, this);
    }
}
