/*
 * Coroutine body that passes a captured session list to h on the d_2 found in the p_2's b field.
 * TrimSessionsJob launches it with the list it computes, and RestoreSessionJob makes the same call
 * inline.
 */
package com.appodeal.ads.utils.session;

import Eg.v_2;

import Jg.a_2;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;


import androidx.appcompat.app.p_2;
import androidx.appcompat.view.menu.d_2;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SetSessionsJob extends SuspendLambda implements Function2 {
    public final p_2 $manager;
    public final List $sessions;

    public SetSessionsJob(p_2 sessionRepository, List list, Continuation continuation) {
        super(2, continuation);
        this.$manager = sessionRepository;
        this.$sessions = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The new instance shares the same list reference, and the list is not copied here.
        return new SetSessionsJob(this.$manager, this.$sessions, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((SetSessionsJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(v_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ((d_2) this.$manager.b).h(this.$sessions);
        return v_2.a;
    }
}
