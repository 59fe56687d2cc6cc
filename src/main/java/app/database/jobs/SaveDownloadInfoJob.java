/*
 * Writes one DeleteFullDownloadInfo through ThemeResolver.insertDownload on the download DAO, then
 * returns Unit. The write sits between the database's c() and k() calls, with o() between them on
 * success. create carries both the holder and the info object into every new instance.
 */
package app.database.jobs;

import kotlin.Unit;

import F1.t_2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.database.DataStore;

import app.download.dao.DownloadDao;

import app.download.model.DeleteFullDownloadInfo;

import com.vellator.instasave.core.data.database.AppDatabase_Impl;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import theme.ThemeResolver;

public final class SaveDownloadInfoJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DataStore holder;
    /**
     * Passed unchanged to insertDownload; this job neither reads nor checks it.
     */
    public final DeleteFullDownloadInfo info;

    public SaveDownloadInfoJob(DataStore dataStore, DeleteFullDownloadInfo deleteFullDownloadInfo, Continuation continuation) {
        super(2, continuation);
        this.holder = dataStore;
        this.info = deleteFullDownloadInfo;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveDownloadInfoJob(this.holder, this.info, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SaveDownloadInfoJob job = (SaveDownloadInfoJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        DownloadDao downloadDao = this.holder.database.downloadDao();
        DeleteFullDownloadInfo deleteFullDownloadInfo = this.info;
        // This cast throws ClassCastException if the DAO's database is not an AppDatabase_Impl.
        t_2 roomDatabase = (AppDatabase_Impl) downloadDao.database;
        // The insert runs inside a single transaction.
        roomDatabase.c();
        try {
            ThemeResolver.insertDownload(downloadDao, deleteFullDownloadInfo);
            // Reached only when insertDownload returns normally; if it throws, control goes
            // straight to k() and the exception leaves invokeSuspend.
            roomDatabase.o();
            // Returning inside the try still runs the finally block, so k() follows o() on the
            // success path as well.
            return Unit.INSTANCE;
        } finally {
            roomDatabase.k();
        }
    }
}
