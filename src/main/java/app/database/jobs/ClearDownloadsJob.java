/*
 * Runs the post-info DAO's markStatement once, with nothing passed to it, against the database
 * held by the DataStore, then returns Unit. All of the work happens inside invokeSuspend and
 * nothing in it suspends, so a caller gets Unit back as soon as the statement has run.
 */
package app.database.jobs;

import kotlin.Unit;

import F1.A_2;
import F1.t_2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import M1.i;

import app.database.DataStore;

import app.download.dao.PostInfoDao;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ClearDownloadsJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DataStore holder;

    public ClearDownloadsJob(DataStore dataStore, Continuation continuation) {
        super(2, continuation);
        this.holder = dataStore;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearDownloadsJob(this.holder, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create never reads obj, but this cast still throws ClassCastException unless the first
        // argument is a CoroutineScope. Each call builds a fresh job that carries the same holder.
        ClearDownloadsJob job = (ClearDownloadsJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        PostInfoDao postInfoDao = this.holder.database.postInfoDao();
        t_2 roomDatabase = postInfoDao.database;
        roomDatabase.b();
        A_2 sharedSQLiteStatement = postInfoDao.markStatement;
        i acquire = sharedSQLiteStatement.a();
        roomDatabase.c();
        // The finally block calls k() on the database and returns the statement through k(acquire)
        // even if n() throws; o() is reached only when n() completes.
        try {
            acquire.n();
            roomDatabase.o();
        } finally {
            roomDatabase.k();
            sharedSQLiteStatement.k(acquire);
        }
        return Unit.INSTANCE;
    }
}
