/*
 * Coroutine body that deletes one row through the profile DAO of the container's database, keyed
 * by the stored long id. It never suspends, and it completes with Unit.
 */
package app.actions;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class DeleteItemAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SettingsRepository container;
    public final long itemId;

    public DeleteItemAction(final SettingsRepository settingsRepository, final long itemId, final Continuation continuation) {
        super(2, continuation);
        this.container = settingsRepository;
        this.itemId = itemId;
    }

    /**
     * Builds a fresh instance with the same container and id, bound to the given continuation. The
     * scope argument is not used.
     */
    public final Continuation create(final Object o, final Continuation continuation) {
        return new DeleteItemAction(this.container, this.itemId, continuation);
    }

    public final Object invoke(final Object o, final Object o2) {
        // Each invoke makes a new copy through create and starts it with Unit, so every run has
        // its own coroutine state.
        return ((DeleteItemAction)this.create((CoroutineScope)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(final Object result) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result holds a failure, before any database work is done.
        kotlin.ResultKt.throwOnFailure(result);
        this.container.database.profileDao().deleteById(this.itemId);
        return Unit.INSTANCE;
    }
}
