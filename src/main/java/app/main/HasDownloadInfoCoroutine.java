/*
 * Coroutine body that answers whether any entry in the captured list is in the DOWNLOAD_INFO work
 * state. create copies the captured list into a fresh instance for each launch. invoke builds that
 * instance and runs invokeSuspend straight away. invokeSuspend scans the list without suspending
 * and returns a boxed Boolean.
 */
package app.main;

import java.util.Collection;
import java.util.List;

import app.download3.DownloadStatus;
import app.download3.TrackedEntry;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class HasDownloadInfoCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final List items;

    public HasDownloadInfoCoroutine(List items, Continuation continuation) {
        super(2, continuation);
        this.items = items;
    }

    @Override
    public final Continuation create(final Object ptr, Continuation completion) {
        return new HasDownloadInfoCoroutine(items, completion);
    }

    @Override
    public final Object invoke(Object block, Object continuation) {
        return ((HasDownloadInfoCoroutine) create((CoroutineScope) block, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);

        Iterable iterable = (Iterable)this.items;
        boolean check;
        // An empty collection gives false without iterating. A non-collection iterable goes
        // through the loop, which also gives false when it yields nothing.
        if (iterable instanceof Collection && ((Collection)iterable).isEmpty()) {
            check = false;
        } else {
            check = false;
            for (Object value : iterable) {
                TrackedEntry entry = (TrackedEntry) value;
                // Stops at the first match, so later entries are neither cast nor checked. Every
                // element reached must be a TrackedEntry, or the cast throws.
                if (entry.workType == DownloadStatus.DOWNLOAD_INFO) {
                    check = true;
                    break;
                }
            }
        }
        return check;
    }
}
