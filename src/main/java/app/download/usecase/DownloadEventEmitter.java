/*
 * Adapts DownloadListener callbacks onto the held Checkers. Each callback calls
 * showDownloadNotification with a fixed EntryUpdate and the caller's continuation.
 */
package app.download.usecase;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.download3.EntryUpdate;
import app.retry.DownloadListener;

public final class DownloadEventEmitter implements DownloadListener {
    public final Checkers repository;

    public DownloadEventEmitter(Checkers checkers) {
        this.repository = checkers;
    }

    @Override
    public final Object onDownload(ContinuationImpl continuation) {
        Object showDownloadNotification = this.repository.showDownloadNotification(EntryUpdate.DOWNLOAD, continuation);
        // If the call suspended, COROUTINE_SUSPENDED is passed up so the caller suspends too; any
        // other return value is dropped and Unit is returned.
        return showDownloadNotification == CoroutineSingletons.COROUTINE_SUSPENDED ? showDownloadNotification : Unit.INSTANCE;
    }

    @Override
    public final Object onNetworkError(ContinuationImpl continuation) {
        // The same forwarding, with NETWORK_ERROR in place of DOWNLOAD.
        Object showDownloadNotification = this.repository.showDownloadNotification(EntryUpdate.NETWORK_ERROR, continuation);
        return showDownloadNotification == CoroutineSingletons.COROUTINE_SUSPENDED ? showDownloadNotification : Unit.INSTANCE;
    }
}
