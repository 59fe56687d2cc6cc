/*
 * Coroutine body that inserts one favorite profile row, built from four captured strings, and
 * completes with Unit. The entity is written through the favorite DAO's inserter inside a
 * transaction on that DAO's database. The finally block always ends the transaction, so an insert
 * that throws is not committed and the transaction is not left open.
 */
package app.database;

import app.download.dao.FavoriteProfileDao;

import app.util2.EntityInserter;

import com.vellator.instasave.core.data.database.AppDatabase_Impl;

import entity.ProfileEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class InsertProfileAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ProfileRepository repository;
    public final String fullUsername;
    public final String profileId;
    public final String profilePicUrl;
    public final String username;

    /**
     * The constructor order is profileId, username, fullUsername, profilePicUrl, which matches the
     * order the entity constructor expects after the id.
     */
    public InsertProfileAction(final ProfileRepository repository, final String profileId, final String username, final String fullUsername, final String profilePicUrl, final Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.profileId = profileId;
        this.username = username;
        this.fullUsername = fullUsername;
        this.profilePicUrl = profilePicUrl;
    }

    public final Continuation create(final Object o, final Continuation continuation) {
        return new InsertProfileAction(this.repository, this.profileId, this.username, this.fullUsername, this.profilePicUrl, continuation);
    }

    public final Object invoke(final Object o, final Object o2) {
        return ((InsertProfileAction)this.create((CoroutineScope)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(final Object result) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        final FavoriteProfileDao favoriteBinding = this.repository.storage.favoriteBinding();
        // The new entity starts with id 0L. The other four fields come straight from the captured
        // constructor arguments.
        final ProfileEntity item = new ProfileEntity(0L, this.profileId, this.username, this.fullUsername, this.profilePicUrl);
        final AppDatabase_Impl database = (AppDatabase_Impl)favoriteBinding.database;
        // Throws if this blocking write is attempted inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            ((EntityInserter)favoriteBinding.inserter).insert(item);
            // This line is reached only if insert returns normally. Without it, endTransaction
            // would not commit the insert.
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        }
        finally {
            database.endTransaction();
        }
    }
}
