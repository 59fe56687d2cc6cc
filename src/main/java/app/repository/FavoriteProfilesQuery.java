/*
 * Suspend-lambda body that builds an observed query over the FavoriteProfile table and returns it
 * wrapped for collection, without reading any rows itself. It takes the favourites DAO from
 * owner's database, pairs the SQL with that DAO in a QueryCallable, gives the callable and the
 * table list to ThemeResolver.createFlow, and hands the resulting flow and a DefaultMapper to
 * FlowCollectTask. invoke creates a copy through create and runs this body at once.
 */
package app.repository;

import app.premium.PremiumDependencies;

import F1.y_2;

import app.sessions.FlowCollectTask;

import app.query.QueryCallable;

import app.theme.ThemeResolver;

import com.vellator.instasave.core.data.database.AppDatabase;
import com.vellator.instasave.core.data.database.AppDatabase_Impl;

import app.mapping.DefaultMapper;

import app.download.dao.ViewHolderBinding;

import java.util.TreeMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class FavoriteProfilesQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PremiumDependencies owner;

    public FavoriteProfilesQuery(PremiumDependencies premiumDependencies, Continuation continuation) {
        super(2, continuation);
        this.owner = premiumDependencies;
    }

    /**
     * Only owner is copied; the obj argument is ignored, since the body needs nothing else.
     */
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new FavoriteProfilesQuery(this.owner, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((FavoriteProfilesQuery) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        DefaultMapper mapper = new DefaultMapper(18);
        ViewHolderBinding dao = ((AppDatabase) this.owner.database).favoriteProfileDao();
        TreeMap pool = y_2.k;
        // The SQL holds no ? placeholders, in line with the 0 passed first; ordering by id
        // descending puts the highest id first.
        y_2 query = com.bumptech.glide.b_2.b(0, "SELECT * FROM FavoriteProfile ORDER BY id DESC");
        // Lists the same single table the SQL selects from, and goes to createFlow together with
        // the callable.
        String[] tables = {"FavoriteProfile"};
        QueryCallable callable = new QueryCallable(4, dao, query);
        // Observe the table and map every emitted result
        com.appodeal.ads.services.ua.f_2 flow = ThemeResolver.createFlow((AppDatabase_Impl) dao.database, tables, callable);
        return new FlowCollectTask(flow, mapper, 5);
    }
}
