/*
 * Builds a query rather than running one. It prepares a newest-first SELECT over Download capped
 * by limit, wraps it with createFlow over the app database and five table names, and returns a
 * FlowCollectTask that pairs that flow with a ResponseMapper. Rows are fetched only when something
 * collects that flow, not while invokeSuspend runs.
 */
package app.database.jobs;

import kotlin.Unit;

import F1.y_2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.database.DataStore;

import app.download.dao.DownloadDao;

import app.mapper.ResponseMapper;

import app.runtime.ProfileFragment;

import app.sessions.FlowCollectTask;

import com.appodeal.ads.services.ua.f_2;

import com.vellator.instasave.core.data.database.AppDatabase_Impl;

import java.util.TreeMap;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import theme.ThemeResolver;

public final class LoadDownloadsLimitedJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DataStore holder;
    /**
     * Cap on the row count: for example, 20 yields at most the 20 rows with the highest ids, or
     * fewer if the table is smaller.
     */
    public final int limit;

    public LoadDownloadsLimitedJob(DataStore dataStore, int i, Continuation continuation) {
        super(2, continuation);
        this.holder = dataStore;
        this.limit = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadDownloadsLimitedJob(this.holder, this.limit, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unlike the other jobs in this package, invoke returns invokeSuspend's result, the
        // FlowCollectTask, instead of Unit.
        return ((LoadDownloadsLimitedJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        f_2 createFlow;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        ResponseMapper responseMapper = new ResponseMapper(4);

        DownloadDao downloadDao = this.holder.database.downloadDao();

        // All five names go to createFlow with the query, not only Download, which is the one
        // table the SQL reads.
        String[] tableNames = {"DownloadInfo", "PostInfo", "DownloadPostInfo", "Post", "Download"};
        TreeMap queryPool = y_2.k;
        y_2 statement = com.bumptech.glide.b_2.b(1, "SELECT * FROM Download ORDER BY id DESC LIMIT ?");
        // limit goes to g at position 1, the query's only '?' placeholder, matching the count of 1
        // given when the statement was built.
        statement.g(1, this.limit);
        createFlow = ThemeResolver.createFlow((AppDatabase_Impl) downloadDao.database, tableNames, new ProfileFragment(3, downloadDao, statement));
        return new FlowCollectTask(createFlow, responseMapper, 1);
    }
}
