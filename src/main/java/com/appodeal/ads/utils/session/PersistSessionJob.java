/*
 * Coroutine body that saves a session snapshot. It writes the AppTimes counters into default-type
 * preferences, then hands the UpdateResult to a StoreSessionJob bound to the same Storage. Both
 * steps reach the StorageHolder through the p_2's b field and that object's c field. It makes the
 * same writes as RestoreSessionJob, but takes the times and the result as separate arguments and
 * leaves the session list alone.
 */
package com.appodeal.ads.utils.session;

import Eg.v_2;

import Jg.a_2;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;


import androidx.appcompat.app.p_2;
import androidx.appcompat.view.menu.d_2;

import com.appodeal.ads.storage.Storage;
import com.appodeal.ads.storage.StorageHolder;
import com.appodeal.ads.storage.StorageType;
import com.appodeal.ads.storage.StoreSessionJob;

import ki.A_2;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class PersistSessionJob extends SuspendLambda implements Function2 {
    public final p_2 $manager;
    public final AppTimes $times;
    public final UpdateResult $session;

    public PersistSessionJob(p_2 sessionRepository, AppTimes appTimes, UpdateResult updateResult, Continuation continuation) {
        super(2, continuation);
        this.$manager = sessionRepository;
        this.$times = appTimes;
        this.$session = updateResult;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PersistSessionJob(this.$manager, this.$times, this.$session, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((PersistSessionJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(v_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        p_2 manager = this.$manager;
        d_2 cache = (d_2) manager.b;
        AppTimes appTimes = this.$times;
        StorageHolder holder = (StorageHolder) cache.c;
        StorageType storageType = StorageType.Default;
        // The three values go into one editor and are applied together. sessionsAmount is widened
        // to long, so 7 is stored as 7L under session_id.
        holder.storage.getPreferences(storageType).edit().putLong("app_uptime", appTimes.appUptimeMs).putLong("app_uptime_m", appTimes.appUptimeMonoMs).putLong("session_id", appTimes.sessionsAmount).apply();
        d_2 sessionCache = (d_2) manager.b;
        UpdateResult session = this.$session;
        StorageHolder sessionHolder = (StorageHolder) sessionCache.c;
        Storage storage = sessionHolder.storage;
        // The StoreSessionJob is passed to A_2.x with the storage's own scope, not this
        // coroutine's.
        A_2.x(storage.getScope(), null, 0, new StoreSessionJob(storage, session, null), 3);
        return v_2.a;
    }
}
