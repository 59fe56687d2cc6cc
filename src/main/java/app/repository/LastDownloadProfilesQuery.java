/*
 * Suspend-lambda body that sets up an observed, limited query over the LastDownloadProfile table
 * and returns it wrapped for collection. It reads the last-download DAO from owner's database,
 * builds the SQL, combines it with the DAO in a QueryCallable, passes that callable and the table
 * name to ThemeResolver.createFlow, and wraps the returned flow with a ResultMapper in
 * FlowCollectTask. Nothing here suspends; the result is the wrapper object.
 */
package app.repository;

import app.premium.PremiumDependencies;

import F1.y_2;

import app.sessions.FlowCollectTask;

import app.builtins.core.ResultMapper;

import app.query.QueryCallable;

import app.theme.ThemeResolver;

import com.vellator.instasave.core.data.database.AppDatabase;
import com.vellator.instasave.core.data.database.AppDatabase_Impl;

import app.download.dao.ImageBinding;

import java.util.TreeMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LastDownloadProfilesQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PremiumDependencies owner;

    public LastDownloadProfilesQuery(PremiumDependencies premiumDependencies, Continuation continuation) {
        super(2, continuation);
        this.owner = premiumDependencies;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new LastDownloadProfilesQuery(this.owner, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((LastDownloadProfilesQuery) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        ResultMapper mapper = new ResultMapper(19);
        ImageBinding dao = ((AppDatabase) this.owner.database).lastDownloadProfileDao();
        TreeMap pool = y_2.k;
        // The SQL has exactly one ? placeholder, the LIMIT, matching the 1 passed first, just as
        // the favourites query passes 0 for none.
        y_2 query = com.bumptech.glide.b_2.b(1, "SELECT * FROM LastDownloadProfile ORDER BY id DESC LIMIT ?");
        // Called with index 1 and 30, the index of that single LIMIT placeholder; rows are ordered
        // by id descending.
        query.g(1, 30);
        // Names only the LastDownloadProfile table, the one the SQL reads.
        String[] tables = {"LastDownloadProfile"};
        QueryCallable callable = new QueryCallable(5, dao, query);
        // Observe the table and map every emitted result
        com.appodeal.ads.services.ua.f_2 flow = ThemeResolver.createFlow((AppDatabase_Impl) dao.database, tables, callable);
        return new FlowCollectTask(flow, mapper, 6);
    }
}
