/*
 * Coroutine body that fans out one ActivityProvider.State change to the lifecycle callbacks held
 * in a SessionStateHolder. The constructor captures the holder and the state. invoke builds a
 * fresh copy through create and runs invokeSuspend, which reads the holder's current callback Set
 * and calls the callback method that matches the state's subtype. Destroyed, Paused and Resumed
 * pass the activity taken from the state, ConfigurationChanged passes the new configuration, and
 * any other state calls nothing.
 */
package com.appodeal.ads.utils.session;

import Eg.v_2;

import Jg.a_2;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import android.app.Activity;


import com.appodeal.ads.modules.common.internal.context.ActivityProvider;

import java.util.Set;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ActivityStateDispatcher extends SuspendLambda implements Function2 {
    public final SessionStateHolder $this_run;
    public final ActivityProvider.State $state;

    public ActivityStateDispatcher(SessionStateHolder sessionStateHolder, ActivityProvider.State state, Continuation continuation) {
        super(2, continuation);
        this.$this_run = sessionStateHolder;
        this.$state = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ActivityStateDispatcher(this.$this_run, this.$state, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The CoroutineScope argument is only cast, and the new instance carries the same holder
        // and state, so each run dispatches the same change.
        return ((ActivityStateDispatcher) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(v_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine resumed with a failure, before any callback is touched.
        ResultKt.throwOnFailure(obj);
        // The Set is read once here, so whichever branch runs iterates this one reference.
        Iterable callbacks = (Set) this.$this_run.state.getValue();
        ActivityProvider.State state = this.$state;
        // Forwards the state change to every registered lifecycle callback.
        if (state instanceof ActivityProvider.State.Destroyed) {
            for (ActivityProvider.LifecycleCallback lifecycleCallback : (Iterable<ActivityProvider.LifecycleCallback>) callbacks) {
                // The Activity is fetched from the state through getActivity().get() on each
                // iteration, cast, and passed as is.
                lifecycleCallback.onActivityDestroyed((Activity) ((ActivityProvider.State.Destroyed) state).getActivity().get());
            }
        } else if (state instanceof ActivityProvider.State.Paused) {
            for (ActivityProvider.LifecycleCallback lifecycleCallback : (Iterable<ActivityProvider.LifecycleCallback>) callbacks) {
                lifecycleCallback.onActivityPaused((Activity) ((ActivityProvider.State.Paused) state).getActivity().get());
            }
        } else if (state instanceof ActivityProvider.State.Resumed) {
            for (ActivityProvider.LifecycleCallback lifecycleCallback : (Iterable<ActivityProvider.LifecycleCallback>) callbacks) {
                lifecycleCallback.onActivityResumed((Activity) ((ActivityProvider.State.Resumed) state).getActivity().get());
            }
        } else if (state instanceof ActivityProvider.State.ConfigurationChanged) {
            for (ActivityProvider.LifecycleCallback lifecycleCallback : (Iterable<ActivityProvider.LifecycleCallback>) callbacks) {
                lifecycleCallback.onAppConfigurationChanged(((ActivityProvider.State.ConfigurationChanged) state).getNewConfig());
            }
        }
        return v_2.a;
    }
}
