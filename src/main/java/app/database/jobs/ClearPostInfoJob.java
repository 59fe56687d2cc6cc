package app.database.jobs;

import Eg.v_2;

import F1.A_2;
import F1.t_2;

import Jg.a_2;

import Kg.h_2;

import M1.i;

import app.database.DataStore;

import app.download.dao.PostInfoStore;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that executes the store's updateCountStatement once, with no bound arguments.
 */
public final class ClearPostInfoJob extends h_2 implements Function2 {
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
        ClearPostInfoJob job = (ClearPostInfoJob) create((CoroutineScope) obj, (Continuation) obj2);
        v_2 unit = v_2.a;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        android.support.v4.media.session.b_2.a0(obj);
        PostInfoStore postInfoStore = this.holder.database.postInfoStore();
        t_2 roomDatabase = postInfoStore.database;
        roomDatabase.b();
        A_2 sharedSQLiteStatement = postInfoStore.updateCountStatement;
        // The statement is returned to the shared holder in finally, so a throwing n() still
        // releases it.
        i acquire = sharedSQLiteStatement.a();
        roomDatabase.c();
        try {
            acquire.n();
            // Skipped when n() throws; roomDatabase.k() still runs before the statement is
            // released.
            roomDatabase.o();
        } finally {
            roomDatabase.k();
            sharedSQLiteStatement.k(acquire);
        }
        return v_2.a;
    }
}
