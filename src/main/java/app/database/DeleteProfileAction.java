package app.database;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that calls deleteProfile on repository.profiles for username and returns Unit.
 */
public final class DeleteProfileAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ProfileRepository repository;
    public final String username;

    public DeleteProfileAction(final ProfileRepository repository, final String username, final Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.username = username;
    }

    /**
     * Each call gets a fresh instance bound to the new continuation, carrying over repository and
     * username.
     */
    public final Continuation create(final Object o, final Continuation continuation) {
        return new DeleteProfileAction(this.repository, this.username, continuation);
    }

    public final Object invoke(final Object o, final Object o2) {
        return ((DeleteProfileAction)this.create((CoroutineScope)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(final Object result) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // Whatever deleteProfile returns is dropped, so callers get Unit either way.
        this.repository.profiles.deleteProfile(this.username);
        return Unit.INSTANCE;
    }
}
