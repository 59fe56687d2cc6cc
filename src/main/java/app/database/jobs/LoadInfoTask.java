/*
 * Runs selectStatement from the post-info DAO for one download. Position 1 is given the value 1
 * and position 2 the held downloadId, both through g, and n() then runs between the database's c()
 * and o() calls. Nothing is read back, and invokeSuspend returns Unit.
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

public final class LoadInfoTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Goes to position 2 of selectStatement; create copies it into every fresh task.
     */
    public final long downloadId;
    public final DataStore holder;

    public LoadInfoTask(DataStore dataStore, long j, Continuation continuation) {
        super(2, continuation);
        this.holder = dataStore;
        this.downloadId = j;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadInfoTask(this.holder, this.downloadId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoadInfoTask task = (LoadInfoTask) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        PostInfoDao postInfoDao = this.holder.database.postInfoDao();
        t_2 roomDatabase = postInfoDao.database;
        roomDatabase.b();
        A_2 sharedSQLiteStatement = postInfoDao.selectStatement;
        i acquire = sharedSQLiteStatement.a();
        // Both positions are filled after a() and before c(), so the values are in place before
        // n() runs inside the try block.
        acquire.g(1, 1);
        acquire.g(2, this.downloadId);
        roomDatabase.c();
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
