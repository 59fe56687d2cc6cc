/*
 * Runs as a coroutine body that picks, from a captured list of DownloadInfo2 items, the ones that
 * are not downloading and whose media is already downloaded. create copies the captured list into
 * a fresh instance. invoke builds that instance and runs invokeSuspend straight away.
 * invokeSuspend returns a new ArrayList and leaves the input list untouched.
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

public final class ActiveItemsFilter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List items;

    public ActiveItemsFilter(List list, Continuation continuation) {
        super(2, continuation);
        this.items = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ActiveItemsFilter(this.items, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ActiveItemsFilter) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        Iterable iterable = (Iterable) this.items;
        ArrayList arrayList = new ArrayList();
        for (Object obj2 : iterable) {
            DownloadInfo2 downloadInfo2 = (DownloadInfo2) obj2;
            // Both tests must pass, so an item that is still downloading is dropped even when its
            // media is marked as downloaded. Input order is kept, and an empty input gives an
            // empty list.
            if (!downloadInfo2.isDownloading() && downloadInfo2.isAlreadyDownloadMedia()) {
                arrayList.add(obj2);
            }
        }
        return arrayList;
    }
}
