/*
 * Resume frame for MediaDownloader.buildMediaInfo. It holds the downloader, a MediaInfo, a
 * MediaTarget, a Throwable, four strings, a MediaQuality, two ints and a long so that all of them
 * outlive a suspension. invokeSuspend records the resumed value, flags the label and re-enters
 * buildMediaInfo.
 */
package app.download2;

import com.vellator.instasave.core.domain.entity.download.MediaInfo;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import media.MediaQuality;

import target.MediaTarget;

public final class DownloadMediaContinuation extends ContinuationImpl {
    public int I$0;
    public int I$1;
    public MediaDownloader L$0;
    public MediaInfo L$1;
    public MediaTarget L$2;
    public Throwable L$3;
    public String L$4;
    public String L$5;
    public String L$6;
    public String L$7;
    public MediaQuality L$8;
    public long J$0;
    public int label;
    public Object object;
    public final MediaDownloader this$0;

    public DownloadMediaContinuation(MediaDownloader downloader, ContinuationImpl completion) {
        super(completion);
        this.this$0 = downloader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.object = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.buildMediaInfo(null, null, null, null, this);
    }
}
