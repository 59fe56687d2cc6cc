/*
 * Coroutine body that finds a row by username through the storage's imageBinding DAO. It returns
 * the row as a Profile, or null when findByUsername gives null, and it never suspends.
 */
package app.database;

import entity.FavoriteEntity;

import model.Profile;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class GetProfileAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ProfileRepository repository;
    public final String username;

    public GetProfileAction(final ProfileRepository repository, final String username, final Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.username = username;
    }

    public final Continuation create(final Object o, final Continuation continuation) {
        // Creates a copy with the same repository and username for the supplied continuation.
        return new GetProfileAction(this.repository, this.username, continuation);
    }

    public final Object invoke(final Object o, final Object o2) {
        // A fresh copy is started with Unit on each call.
        return ((GetProfileAction)this.create((CoroutineScope)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(final Object result) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        final FavoriteEntity byUsername = this.repository.storage.imageBinding().findByUsername(this.username);
        Profile profile = null;
        // A null entity means no match. Otherwise its five fields are copied, in order, into a new
        // Profile.
        if (byUsername != null) {
            profile = new Profile(byUsername.id, byUsername.profileId, byUsername.username, byUsername.fullUsername, byUsername.profilePicUrl);
        }
        return profile;
    }
}
