/*
 * Runs updateCountStatement from the post-info store once, with nothing passed to it, then returns
 * Unit. The statement is taken with a() before the database's c() call and is handed back only
 * after k(), so both are released in the reverse order to how they were taken.
 */
package app.database.jobs;

import kotlin.Unit;

import F1.A_2;
import F1.t_2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import M1.i;

import app.database.DataStore;

import app.download.dao.PostInfoStore;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ClearPostInfoJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DataStore holder;

    public ClearPostInfoJob(DataStore dataStore, Continuation continuation) {
        super(2, continuation);
        this.holder = dataStore;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearPostInfoJob(this.holder, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is used only for the cast; its value never reaches the new job.
        ClearPostInfoJob job = (ClearPostInfoJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the job was resumed with a failed Result, the failure is rethrown here before any
        // database call.
        kotlin.ResultKt.throwOnFailure(obj);
        PostInfoStore postInfoStore = this.holder.database.postInfoStore();
        t_2 roomDatabase = postInfoStore.database;
        roomDatabase.b();
        A_2 sharedSQLiteStatement = postInfoStore.updateCountStatement;
        i acquire = sharedSQLiteStatement.a();
        roomDatabase.c();
        try {
            acquire.n();
            // o() follows n() only on success; a throw from n() skips it and goes straight to the
            // finally block.
            roomDatabase.o();
        } finally {
            roomDatabase.k();
            sharedSQLiteStatement.k(acquire);
        }
        return Unit.INSTANCE;
    }
}
