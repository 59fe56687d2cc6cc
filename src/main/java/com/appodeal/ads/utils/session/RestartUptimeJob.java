/*
 * Coroutine body that replaces the interactor's refresh job. Each run takes the current job, calls
 * n(null) on it when present, and starts a new RefreshSessionsJob whose handle is stored back in
 * the same field.
 */
package com.appodeal.ads.utils.session;

import Eg.v_2;

import Jg.a_2;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;


import ki.A_2;
import ki.l0_2;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class RestartUptimeJob extends SuspendLambda implements Function2 {
    public final SessionsInteractor $holder;

    public RestartUptimeJob(SessionsInteractor sessionsInteractor, Continuation continuation) {
        super(2, continuation);
        this.$holder = sessionsInteractor;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RestartUptimeJob(this.$holder, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The incoming Number is boxed as a Long for create, and the new instance keeps only the
        // interactor.
        return ((RestartUptimeJob) create(Long.valueOf(((Number) obj).longValue()), (Continuation) obj2)).invokeSuspend(v_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        SessionsInteractor sessionsInteractor = this.$holder;
        // Cancels the running refresh job before starting a new one.
        l0_2 job = sessionsInteractor.job;
        // On the first run the field is null and nothing is called.
        if (job != null) {
            job.n(null);
        }
        RefreshSessionsJob refreshSessionsJob = new RefreshSessionsJob(sessionsInteractor, null);
        // The field is overwritten only after the old job was read, so the earlier handle is not
        // lost.
        sessionsInteractor.job = A_2.x(sessionsInteractor.scope, null, 0, refreshSessionsJob, 3);
        return v_2.a;
    }
}
