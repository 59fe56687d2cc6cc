/*
 * Coroutine body that sets the username of one row, chosen by row id, through the imageBinding
 * DAO's shared update statement, and completes with Unit. It binds the username to parameter 1 and
 * the id to parameter 2, then runs the update inside a transaction on that DAO's database. The
 * finally block ends the transaction and returns the statement to its owner on both success and
 * failure.
 */
package app.database;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.download.dao.ImageBinding;
import app.download.dao.SqlStatementQuery;

import com.vellator.instasave.core.data.database.AppDatabase_Impl;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class UpdateProfileAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ProfileRepository repository;
    public final long rowId;
    public final String username;

    public UpdateProfileAction(final ProfileRepository repository, final long rowId, final String username, final Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.rowId = rowId;
        this.username = username;
    }

    public final Continuation create(final Object o, final Continuation continuation) {
        return new UpdateProfileAction(this.repository, this.rowId, this.username, continuation);
    }

    public final Object invoke(final Object o, final Object o2) {
        return ((UpdateProfileAction)this.create((CoroutineScope)o, (Continuation)o2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(final Object result) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        final ImageBinding imageBinding = this.repository.storage.imageBinding();
        final AppDatabase_Impl database = (AppDatabase_Impl)imageBinding.database;
        // Throws early if called from within a suspending Room transaction.
        database.assertNotSuspendingTransaction();
        final SqlStatementQuery updateStatement = (SqlStatementQuery)imageBinding.updateStatement;
        final SupportSQLiteStatement acquire = ((SharedSQLiteStatement)updateStatement).acquire();
        final String username = this.username;
        // A null username becomes SQL NULL, since bindString rejects null.
        if (username == null) {
            acquire.bindNull(1);
        }
        else {
            acquire.bindString(1, username);
        }
        // The id is bound to index 2, matching the order used by the update statement's
        // placeholders.
        acquire.bindLong(2, this.rowId);
        database.beginTransaction();
        try {
            // The number of affected rows is ignored, so updating a missing id is not reported as
            // an error.
            acquire.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        }
        finally {
            database.endTransaction();
            ((SharedSQLiteStatement)updateStatement).release(acquire);
        }
    }
}
