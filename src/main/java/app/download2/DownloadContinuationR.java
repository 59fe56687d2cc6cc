/*
 * Resume frame for the static MediaDownloader.downloadMediaItem. The downloader, a DownloadItem,
 * an object, a MediaTarget and a DownloadQuality are saved here so they outlive a suspension;
 * invokeSuspend records the resumed value and re-enters.
 */
package app.download2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import media.DownloadQuality;

import target.MediaTarget;

public final class DownloadContinuationR extends ContinuationImpl {
    public MediaDownloader L$0;
    public DownloadItem L$1;
    public Object L$2;
    public MediaTarget L$3;
    public DownloadQuality L$4;
    public int label;
    public Object object;
    public final MediaDownloader this$0;

    public DownloadContinuationR(MediaDownloader downloader, ContinuationImpl completion) {
        super(completion);
        this.this$0 = downloader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.object = obj;
        this.label |= Integer.MIN_VALUE;
        return MediaDownloader.downloadMediaItem(this.this$0, null, null, null, null, this);
    }
}
