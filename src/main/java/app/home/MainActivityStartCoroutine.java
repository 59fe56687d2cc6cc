/*
 * Tells a MainActivity that startup has completed by calling onStartupCompleted once per run.
 * MainActivityStateCoroutine launches it in the activity's lifecycle scope after a network state
 * of ordinal 1 or 2 arrives. create copies the captured activity into a new instance, and invoke
 * runs invokeSuspend on it immediately and returns Unit.
 */
package app.home;

import com.vellator.instasave.mvvm.main.activity.presentation.MainActivity;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class MainActivityStartCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    public MainActivityStartCoroutine(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MainActivityStartCoroutine(this.activity, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        MainActivityStartCoroutine mainActivityStartCoroutine = (MainActivityStartCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        mainActivityStartCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, so onStartupCompleted is not called in that
        // case.
        kotlin.ResultKt.throwOnFailure(obj);
        io.sentry.hints.i iVar = MainActivity.Companion;
        this.activity.onStartupCompleted();
        return Unit.INSTANCE;
    }
}
