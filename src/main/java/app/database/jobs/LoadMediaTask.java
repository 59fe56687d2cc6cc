/*
 * Calls markErrorViewed on the post-info store for the held downloadId and returns Unit. Unlike
 * the DAO jobs beside it, this job does no statement or transaction handling of its own; all of
 * that lies inside the store method.
 */
package app.database.jobs;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.database.DataStore;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class LoadMediaTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long downloadId;
    public final DataStore holder;

    public LoadMediaTask(DataStore dataStore, long j, Continuation continuation) {
        super(2, continuation);
        this.holder = dataStore;
        this.downloadId = j;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadMediaTask(this.holder, this.downloadId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The CoroutineScope cast must pass even though create never reads that argument.
        LoadMediaTask task = (LoadMediaTask) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // Nothing here catches an exception from markErrorViewed, so it propagates out of
        // invokeSuspend and on out of invoke.
        this.holder.database.postInfoStore().markErrorViewed(this.downloadId);
        return Unit.INSTANCE;
    }
}
