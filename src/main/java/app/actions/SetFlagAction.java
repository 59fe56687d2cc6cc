/*
 * Coroutine body that clears a flag on one profile row, calling the profile DAO's setFlag with the
 * stored id and false. It completes with Unit.
 */
package app.actions;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SetFlagAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SettingsRepository container;
    public final long profileId;

    public SetFlagAction(final SettingsRepository settingsRepository, final long profileId, final Continuation continuation) {
        super(2, continuation);
        this.container = settingsRepository;
        this.profileId = profileId;
    }

    /**
     * Creates a copy with the same container and profile id for the given continuation. The scope
     * parameter is unused.
     */
    public final Continuation create(final Object o, final Continuation continuation) {
        return new SetFlagAction(this.container, this.profileId, continuation);
    }

    public final Object invoke(final Object o, final Object o2) {
        // Each call starts a newly created copy with Unit as its input.
        return ((SetFlagAction)this.create((CoroutineScope)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(final Object result) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // The value passed is always false, so this action can only clear the flag, never set it.
        this.container.database.profileDao().setFlag(this.profileId, false);
        return Unit.INSTANCE;
    }
}
