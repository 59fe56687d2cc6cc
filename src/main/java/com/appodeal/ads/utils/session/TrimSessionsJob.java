/*
 * Coroutine body that recomputes the sessions list in a SessionsInteractor's state flow from an
 * int count. It writes the new list into the state with compare-and-set and hands the same list to
 * a SetSessionsJob for the repository. The count travels as I$0, which create sets from invoke's
 * argument.
 */
package com.appodeal.ads.utils.session;

import Eg.v_2;

import Fg.m_2;

import Jg.a_2;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;


import java.util.List;

import ki.A_2;
import ki.z_2;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class TrimSessionsJob extends SuspendLambda implements Function2 {
    /**
     * Count captured by create and read once at the start of invokeSuspend.
     */
    public int I$0;
    public final SessionsInteractor $holder;

    public TrimSessionsJob(SessionsInteractor sessionsInteractor, Continuation continuation) {
        super(2, continuation);
        this.$holder = sessionsInteractor;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        TrimSessionsJob trimSessionsJob = new TrimSessionsJob(this.$holder, continuation);
        trimSessionsJob.I$0 = ((Number) obj).intValue();
        return trimSessionsJob;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((TrimSessionsJob) create(Integer.valueOf(((Number) obj).intValue()), (Continuation) obj2)).invokeSuspend(v_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        int count = this.I$0;
        SessionsInteractor sessionsInteractor = this.$holder;
        MutableStateFlow stateFlow = sessionsInteractor.stateFlow();
        Object value;
        SessionState sessionState;
        List list;
        do {
            value = stateFlow.getValue();
            sessionState = (SessionState) value;
            list = m_2.B0(sessionState.sessions, count);
            // A SetSessionsJob is passed to A_2.x on each pass of the loop, with a scope built
            // from the IO dispatcher and a z_2 labelled ApdSessionsInteractor. A retry therefore
            // also hands over the list computed from the newer value.
            A_2.x(A_2.b(Dispatchers.getIO().plus(new z_2("ApdSessionsInteractor"))), null, 0, new SetSessionsJob(sessionsInteractor.repository, list, null), 3);
        } while (!stateFlow.compareAndSet(value, SessionState.copy$default(sessionState, null, null, list, 3)));
        return v_2.a;
    }
}
