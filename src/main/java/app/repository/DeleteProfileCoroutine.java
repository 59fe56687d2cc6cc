/*
 * Suspend-lambda body that deletes through the favourite-profile DAO's delete statement for one
 * stored id and returns the statement's int result as an Integer. create copies owner and id into
 * a new instance, invoke runs invokeSuspend on that copy with Unit, and the body completes without
 * suspending.
 */
package app.repository;

import app.premium.PremiumDependencies;

import F1.A_2;
import F1.t_2;

import M1.i;

import app.download.dao.SqlStatementQuery;
import app.download.dao.ViewHolderBinding;

import com.vellator.instasave.core.data.database.AppDatabase;
import com.vellator.instasave.core.data.database.AppDatabase_Impl;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class DeleteProfileCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Passed to the statement with index 1, the only value the body supplies to it.
     */
    public final long id;
    public final PremiumDependencies owner;

    public DeleteProfileCoroutine(PremiumDependencies premiumDependencies, long j10, Continuation continuation) {
        super(2, continuation);
        this.owner = premiumDependencies;
        this.id = j10;
    }

    /**
     * The obj argument is dropped, because invokeSuspend reads nothing but owner and id.
     */
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new DeleteProfileCoroutine(this.owner, this.id, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((DeleteProfileCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        ViewHolderBinding dao = ((AppDatabase) this.owner.database).favoriteProfileDao();
        t_2 database = (AppDatabase_Impl) dao.database;
        database.b();
        A_2 deleteStatement = (SqlStatementQuery) dao.deleteStatement;
        i statement = deleteStatement.a();
        statement.g(1, this.id);
        // Run the delete inside a transaction and always release the statement
        database.c();
        int count;
        // If n() throws, o() is skipped, but k() on the database and the hand-back of the
        // statement to deleteStatement still run before the exception leaves; on success the count
        // from n() is boxed and returned.
        try {
            count = statement.n();
            database.o();
        } finally {
            database.k();
            deleteStatement.k(statement);
        }
        return new Integer(count);
    }
}
