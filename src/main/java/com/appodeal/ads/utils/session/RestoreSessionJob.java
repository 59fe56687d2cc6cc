/*
 * Coroutine body that writes a whole SessionState back to storage through a p_2. Its AppTimes go
 * into default-type preferences, its session list is passed to d_2.h, and its UpdateResult is
 * handed to a StoreSessionJob on the storage's scope. The steps run in that order, and each
 * reaches the storage through the p_2's b field.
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

public final class RestoreSessionJob extends SuspendLambda implements Function2 {
    public final p_2 $manager;
    public final SessionState $session;

    public RestoreSessionJob(p_2 sessionRepository, SessionState sessionState, Continuation continuation) {
        super(2, continuation);
        this.$manager = sessionRepository;
        this.$session = sessionState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RestoreSessionJob(this.$manager, this.$session, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((RestoreSessionJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(v_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        p_2 manager = this.$manager;
        d_2 cache = (d_2) manager.b;
        SessionState sessionState = this.$session;
        AppTimes appTimes = sessionState.times;
        StorageHolder holder = (StorageHolder) cache.c;
        StorageType storageType = StorageType.Default;
        // Uses the same keys as PersistSessionJob. sessionsAmount is widened to long, so for
        // example 3 becomes 3L under session_id.
        holder.storage.getPreferences(storageType).edit().putLong("app_uptime", appTimes.appUptimeMs).putLong("app_uptime_m", appTimes.appUptimeMonoMs).putLong("session_id", appTimes.sessionsAmount).apply();
        d_2 sessionCache = (d_2) manager.b;
        // This is the same call SetSessionsJob makes with a bare list.
        sessionCache.h(sessionState.sessions);
        UpdateResult result = sessionState.result;
        StorageHolder sessionHolder = (StorageHolder) sessionCache.c;
        Storage storage = sessionHolder.storage;
        // The result is passed to A_2.x with the storage's own scope rather than this coroutine's.
        A_2.x(storage.getScope(), null, 0, new StoreSessionJob(storage, result, null), 3);
        return v_2.a;
    }
}
