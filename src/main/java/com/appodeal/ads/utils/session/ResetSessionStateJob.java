/*
 * Coroutine body that clears session data kept by a SessionsInteractor. It first overwrites one
 * string entry in the default-type preferences of the repository's storage. It then empties the
 * sessions list in the interactor's state flow. The preference write always comes before the
 * in-memory update within one invocation.
 */
package com.appodeal.ads.utils.session;

import Eg.v_2;

import Jg.a_2;

import kotlin.ResultKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.jvm.internal.SuspendLambda;


import androidx.appcompat.view.menu.d_2;

import com.appodeal.ads.storage.StorageHolder;
import com.appodeal.ads.storage.StorageType;
import com.iab.omid.library.applovin.utils.wfy.DbpjdnmkpqkAm;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ResetSessionStateJob extends SuspendLambda implements Function2 {
    public final SessionsInteractor $holder;

    public ResetSessionStateJob(SessionsInteractor sessionsInteractor, Continuation continuation) {
        super(2, continuation);
        this.$holder = sessionsInteractor;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetSessionStateJob(this.$holder, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetSessionStateJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(v_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        SessionsInteractor sessionsInteractor = this.$holder;
        d_2 cache = (d_2) sessionsInteractor.repository.b;
        StorageType storageType = StorageType.Default;
        ((StorageHolder) cache.c).storage.getPreferences(storageType).edit().putString(DbpjdnmkpqkAm.UxImI, "").apply();
        MutableStateFlow stateFlow = sessionsInteractor.stateFlow();
        Object value;
        SessionState copy;
        // Retries until the sessions list is cleared without a concurrent update.
        do {
            value = stateFlow.getValue();
            SessionState sessionState = (SessionState) value;
            // Only the sessions list is replaced with EmptyList. The copy is rebuilt from each
            // freshly read value, so concurrent changes to the other fields survive.
            copy = SessionState.copy$default(sessionState, null, null, EmptyList.INSTANCE, 3);
        } while (!stateFlow.compareAndSet(value, copy));
        return v_2.a;
    }
}
