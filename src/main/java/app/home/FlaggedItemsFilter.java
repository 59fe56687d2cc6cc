/*
 * Runs as a coroutine body that keeps, from a captured list of DownloadInfo2 items, those that are
 * not downloading and still need the user to be asked or to choose media. create rebuilds an
 * instance around the same list, and invoke runs it at once through invokeSuspend. The result is a
 * new ArrayList in input order.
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

public final class FlaggedItemsFilter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List items;

    public FlaggedItemsFilter(List list, Continuation continuation) {
        super(2, continuation);
        this.items = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FlaggedItemsFilter(this.items, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((FlaggedItemsFilter) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        Iterable iterable = (Iterable) this.items;
        ArrayList arrayList = new ArrayList();
        for (Object obj2 : iterable) {
            DownloadInfo2 downloadInfo2 = (DownloadInfo2) obj2;
            // Items being downloaded fail the first test, so isNeedAskOrChooseMedia is only
            // consulted for idle ones.
            if (!downloadInfo2.isDownloading() && downloadInfo2.isNeedAskOrChooseMedia()) {
                arrayList.add(obj2);
            }
        }
        return arrayList;
    }
}
