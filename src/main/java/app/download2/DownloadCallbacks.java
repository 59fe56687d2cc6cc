/*
 * Turns download-listener callbacks into downloader events. Each callback forwards one fixed
 * EntryUpdate to MediaDownloader.emitEvent, passing along the caller's continuation.
 */
package app.download2;

import app.download3.EntryUpdate;
import app.retry.DownloadListener;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

public final class DownloadCallbacks implements DownloadListener {
    public final MediaDownloader this$0;

    public DownloadCallbacks(MediaDownloader mediaDownloader) {
        this.this$0 = mediaDownloader;
    }

    @Override
    public final Object onDownload(ContinuationImpl completion) {
        Object emitEvent = this.this$0.emitEvent(EntryUpdate.DOWNLOAD, completion);
        // If emitEvent suspended, its marker must be returned unchanged so the caller suspends
        // too; otherwise the callback finishes with Unit.
        if (emitEvent == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return emitEvent;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object onNetworkError(ContinuationImpl completion) {
        // Network failures go out as NETWORK_ERROR, not DOWNLOAD.
        Object emitEvent = this.this$0.emitEvent(EntryUpdate.NETWORK_ERROR, completion);
        if (emitEvent == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return emitEvent;
        }
        return Unit.INSTANCE;
    }
}
