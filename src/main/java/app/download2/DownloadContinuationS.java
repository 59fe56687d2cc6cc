/*
 * Resume frame for the static MediaDownloader.reportDownloadResult. Three objects, a String and a
 * MediaType stay in the L$ fields across a suspension, and invokeSuspend re-enters the method with
 * this frame.
 */
package app.download2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import media.MediaType;

public final class DownloadContinuationS extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public String L$3;
    public MediaType L$4;
    public int label;
    public Object object;
    public final MediaDownloader this$0;

    public DownloadContinuationS(MediaDownloader downloader, ContinuationImpl completion) {
        super(completion);
        this.this$0 = downloader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.object = obj;
        this.label |= Integer.MIN_VALUE;
        return MediaDownloader.reportDownloadResult(this.this$0, null, null, null, this);
    }
}
