/*
 * Coroutine body that sums, over the captured list of TrackedEntry items, a per-entry count
 * derived from numberOfAllPosts and downloadPostIndex. create copies the list into a new instance,
 * invoke runs it at once, and invokeSuspend computes the total without suspending and returns it
 * as a boxed int.
 */
package app.main;

import java.util.Iterator;
import java.util.List;

import app.download3.DownloadStatus;
import app.download3.TrackedEntry;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ItemsSumCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final List items;

    public ItemsSumCoroutine(List items, Continuation c) {
        super(2, c);
        this.items = items;
    }

    @Override
    public final Continuation create(final Object value, Continuation completion) {
        return new ItemsSumCoroutine(items, completion);
    }

    @Override
    public final Object invoke(Object scope, Object cont) {
        return ((ItemsSumCoroutine) create((CoroutineScope) scope, (Continuation) cont)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object input) {
        CoroutineSingletons marker = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(input);

        List source = this.items;
        // An empty list yields 0. Sums beyond Integer.MAX_VALUE wrap around.
        int total = 0;

        Iterator it = source.iterator();
        while (it.hasNext()) {
            TrackedEntry na = (TrackedEntry) it.next();
            // An entry in the DOWNLOAD_INFO state counts in full, while any other state subtracts
            // downloadPostIndex. For example, 120 posts at index 45 adds 75, but the same entry in
            // DOWNLOAD_INFO adds 120.
            int value = na.numberOfAllPosts
                - (na.workType == DownloadStatus.DOWNLOAD_INFO ? 0 : na.downloadPostIndex);
            total += value;
        }

        return total;
    }
}
