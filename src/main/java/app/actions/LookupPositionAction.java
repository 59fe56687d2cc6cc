/*
 * Coroutine body that asks the position DAO for the int stored under a string key. It completes
 * with that value boxed as an Integer, returned directly because nothing suspends.
 */
package app.actions;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class LookupPositionAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SettingsRepository container;
    public final String key;

    public LookupPositionAction(final SettingsRepository settingsRepository, final String s, final Continuation continuation) {
        super(2, continuation);
        this.container = settingsRepository;
        this.key = s;
    }

    /**
     * Returns a new instance carrying the same container and key, tied to the supplied
     * continuation. The scope argument is ignored.
     */
    public final Continuation create(final Object o, final Continuation continuation) {
        return new LookupPositionAction(this.container, this.key, continuation);
    }

    public final Object invoke(final Object o, final Object o2) {
        // A fresh copy is created per call and started with Unit, so repeated invocations do not
        // share state.
        return ((LookupPositionAction)this.create((CoroutineScope)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(final Object result) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // The DAO result is a primitive int, and boxing lets it travel through the Object return
        // type.
        return new Integer(this.container.database.positionDao().lookupPosition(this.key));
    }
}
