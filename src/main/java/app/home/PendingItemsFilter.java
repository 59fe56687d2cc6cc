/*
 * Runs as a coroutine body that selects, from a captured list of DownloadInfo2 items, the ones
 * that are not downloading and carry an error not yet shown to the user. create rebuilds an
 * instance around the same list, and invoke runs invokeSuspend at once. The result is a fresh
 * ArrayList in input order.
 */
package app.home;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import download.DownloadInfo2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class PendingItemsFilter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List items;

    public PendingItemsFilter(List list, Continuation continuation) {
        super(2, continuation);
        this.items = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PendingItemsFilter(this.items, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((PendingItemsFilter) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        Iterable iterable = (Iterable) this.items;
        ArrayList arrayList = new ArrayList();
        for (Object obj2 : iterable) {
            DownloadInfo2 downloadInfo2 = (DownloadInfo2) obj2;
            // The three tests run left to right and stop at the first false one, so isErrorShowed
            // is only read for idle items whose error is non-null.
            if (!downloadInfo2.isDownloading() && downloadInfo2.getError() != null && !downloadInfo2.isErrorShowed()) {
                arrayList.add(obj2);
            }
        }
        return arrayList;
    }
}
