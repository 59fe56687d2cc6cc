/*
 * Coroutine body run for each PurchaseUpdate the MainFragment observes. It launches a
 * ShowcaseBannerUpdater over that update's product list, in a scope obtained from the view model
 * through V_2.i. create stores the update in value on a fresh instance, invoke casts and runs it
 * immediately, and invokeSuspend reads value back.
 */
package app.main;

import java.util.ArrayList;

import billing2.PurchaseUpdate;
import androidx.lifecycle.V_2;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import concurrency.CoroutineHelper;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ObserveStateContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MainFragment owner;
    public Object value;

    public ObserveStateContinuation(MainFragment owner, Continuation continuation) {
        super(2, continuation);

        this.owner = owner;
    }

    @Override
    public final Continuation create(final Object model, Continuation continuation) {
        ObserveStateContinuation coroutine = new ObserveStateContinuation(owner, continuation);
        // Each update gets its own instance, so the value field is never shared between updates.
        coroutine.value = model;

        return coroutine;
    }

    @Override
    public final Object invoke(Object update, Object continuation) {
        // The cast fails here with ClassCastException if anything other than a PurchaseUpdate is
        // delivered.
        PurchaseUpdate model = (PurchaseUpdate) update;

        ObserveStateContinuation coroutine = (ObserveStateContinuation)create(model, (Continuation)continuation);
        Unit unit = Unit.INSTANCE;

        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object model) {
        CoroutineSingletons marker = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(model);

        PurchaseUpdate pu = (PurchaseUpdate) this.value;
        // The view model is looked up from the fragment on every update rather than captured at
        // construction.
        PromoViewModel vm = owner.getViewModel();
        ArrayList products = pu.products;

        // Returns right after launching and does not wait for the updater. The null, 0 and 3
        // arguments go to CoroutineHelper.launch unchanged.
        CoroutineHelper.launch(V_2.i(vm), null, 0, new ShowcaseBannerUpdater(products, vm, null), 3);

        return Unit.INSTANCE;
    }
}
