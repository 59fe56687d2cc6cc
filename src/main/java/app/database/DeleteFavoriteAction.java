/*
 * Coroutine body that deletes favorite rows matching a username and completes with the number of
 * rows removed. It takes the database and the shared delete statement from the favorite DAO, and
 * binds the username as the first parameter. The statement runs inside a transaction. The finally
 * block ends the transaction and gives the statement back to its owner whether the delete succeeds
 * or throws.
 */
package app.database;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.download.dao.SqlStatementQuery;
import app.download.dao.FavoriteProfileDao;

import com.vellator.instasave.core.data.database.AppDatabase_Impl;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class DeleteFavoriteAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ProfileRepository repository;
    public final String username;

    public DeleteFavoriteAction(final ProfileRepository repository, final String username, final Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.username = username;
    }

    public final Continuation create(final Object o, final Continuation continuation) {
        return new DeleteFavoriteAction(this.repository, this.username, continuation);
    }

    /**
     * Runs a fresh copy made by create, started with Unit.
     */
    public final Object invoke(final Object o, final Object o2) {
        return ((DeleteFavoriteAction)this.create((CoroutineScope)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(final Object result) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        final FavoriteProfileDao favoriteBinding = this.repository.storage.favoriteBinding();
        AppDatabase_Impl database = (AppDatabase_Impl)favoriteBinding.database;
        // Throws if called from inside a suspending Room transaction, where this blocking write
        // must not run.
        database.assertNotSuspendingTransaction();
        SqlStatementQuery deleteStatement = (SqlStatementQuery)favoriteBinding.deleteStatement;
        final SupportSQLiteStatement acquire = ((SharedSQLiteStatement)deleteStatement).acquire();
        final String username = this.username;
        // A null username is bound as SQL NULL, since bindString cannot take null.
        if (username == null) {
            acquire.bindNull(1);
        }
        else {
            acquire.bindString(1, username);
        }
        database.beginTransaction();
        int updateDelete;
        try {
            updateDelete = acquire.executeUpdateDelete();
            database.setTransactionSuccessful();
            // The return inside try still runs finally, so the transaction is committed and the
            // statement released before the count reaches the caller. For example, two matching
            // rows give 2 and none gives 0.
            return new Integer(updateDelete);
        }
        finally {
            database.endTransaction();
            ((SharedSQLiteStatement)deleteStatement).release(acquire);
        }
    }
}
