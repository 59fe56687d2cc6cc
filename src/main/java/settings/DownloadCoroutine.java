/*
 * Two-argument suspend lambda that, when run, refreshes the owner repository's database and
 * finishes with Unit. create builds a fresh copy bound to a new continuation, and invoke runs that
 * copy, so each call starts from a new state. It never suspends: invokeSuspend finishes in a
 * single step.
 */
package settings;

import Eg.Unit;
import Jg.CoroutineSingletons;
import Kg.SuspendLambda;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class DownloadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SettingsRepository owner;

    public DownloadCoroutine(SettingsRepository settingsRepository, Continuation continuation) {
        super(2, continuation);
        this.owner = settingsRepository;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DownloadCoroutine(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope and the second a Continuation, or these
        // casts throw.
        return ((DownloadCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resumed result carries a failure, it is rethrown here before the refresh runs.
        kotlin.ResultKt.throwOnFailure(obj);
        this.owner.database.refresh();
        return Unit.a;
    }
}
