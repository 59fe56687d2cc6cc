/*
 * Picks one of two view-model event streams from the current selection count, as a two-argument
 * suspend block run in a CoroutineScope. invoke builds a fresh copy through create and runs its
 * body at once; the body never suspends, so the event is fired before invoke returns.
 */
package app.download;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class LoadImageAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DownloadViewModel viewModel;
    public LoadImageAction(DownloadViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument is ignored; only the view model carries over to the copy.
        return new LoadImageAction(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        CoroutineScope p1Obj = ((CoroutineScope) p1);
        Continuation p2Obj = ((Continuation) p2);
        LoadImageAction action = (LoadImageAction) create(p1Obj, p2Obj);
        kotlin.Unit result = kotlin.Unit.INSTANCE;
        action.invokeSuspend(result);
        // The value from invokeSuspend is dropped; this always returns kotlin.Unit.INSTANCE.
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the incoming result is a failure, its exception is rethrown and no event fires.
        kotlin.ResultKt.throwOnFailure(result);
        DownloadViewModel viewModel = this.viewModel;
        // The state may hold null, which the test below counts as zero. A count of 3 takes the
        // toast branch, while a count of 0 or null takes the save branch.
        Integer count = (Integer) viewModel.selectionCount.state.getValue();
        // Fire the toast event while something is selected, otherwise the save event.
        if ((count != null ? count.intValue() : 0) > 0) {
            com.bumptech.glide.e_2.g(viewModel.toastEvents);
        } else {
            com.bumptech.glide.e_2.g(viewModel.saveEvents);
        }
        return kotlin.Unit.INSTANCE;
    }
}
