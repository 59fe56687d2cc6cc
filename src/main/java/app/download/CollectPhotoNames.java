/*
 * Copies the name of each selected photo in the view model into a caller-supplied list, as a
 * two-argument suspend block run in a CoroutineScope. invoke builds a fresh copy through create
 * and runs its body at once; the body has no suspension point, so the list is filled before invoke
 * returns.
 */
package app.download;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import selection.SelectedPhoto;

public final class CollectPhotoNames extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DownloadViewModel viewModel;
    /**
     * Shared with the creator and never cleared here, so names from earlier runs stay in it.
     */
    public final ArrayList names;
    public CollectPhotoNames(DownloadViewModel viewModel, ArrayList names, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.names = names;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument is ignored; the copy shares this instance's view model and list.
        return new CollectPhotoNames(this.viewModel, this.names, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        CoroutineScope p1Obj = ((CoroutineScope) p1);
        Continuation p2Obj = ((Continuation) p2);
        CollectPhotoNames lambda = (CollectPhotoNames) create(p1Obj, p2Obj);
        kotlin.Unit result = kotlin.Unit.INSTANCE;
        lambda.invokeSuspend(result);
        // The value from invokeSuspend is dropped; this always returns kotlin.Unit.INSTANCE.
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the incoming result is a failure, this rethrows its exception before any name is
        // copied.
        kotlin.ResultKt.throwOnFailure(result);
        // Copy the names of the selected photos into the target list.
        Iterator iterator = ((List) Fg.m_2.u0((Iterable) this.viewModel.selectedPhotos.state)).iterator();
        // Names are appended in iteration order; duplicate names are kept, and an empty selection
        // adds nothing.
        while (iterator.hasNext()) {
            SelectedPhoto item = (SelectedPhoto) iterator.next();
            String name = item.name;
            this.names.add(name);
        }
        return kotlin.Unit.INSTANCE;
    }
}
