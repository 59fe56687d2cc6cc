/*
 * Coroutine body that sets a PromoViewModel's indexZ to a received integer and then calls
 * applyUpdate on it. create unboxes the argument into a new instance, invoke runs that instance
 * immediately, and invokeSuspend performs the write and the update without suspending.
 */
package app.main;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class IndexZUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PromoViewModel owner;
    public int index;

    public IndexZUpdateCoroutine(PromoViewModel owner, Continuation continuation) {
        super(2, continuation);

        this.owner = owner;
    }

    @Override
    public final Continuation create(final Object index, Continuation continuation) {
        IndexZUpdateCoroutine coroutine = new IndexZUpdateCoroutine(owner, continuation);
        coroutine.index = ((Number) index).intValue();

        return coroutine;
    }

    @Override
    public final Object invoke(Object ptr, Object continuation) {
        // Narrows through intValue and reboxes as Integer. For example, a Long 7L arrives at
        // create as Integer 7, and values outside int range are truncated.
        Integer intValue = ((Number) ptr).intValue();

        IndexZUpdateCoroutine coroutine = (IndexZUpdateCoroutine) create(intValue, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;

        // Returns Unit regardless of the body's result, since the body completes in one pass.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        CoroutineSingletons marker = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(input);

        int newValue = this.index;

        PromoViewModel ownerVM = this.owner;
        // The assignment precedes applyUpdate, so the view model carries the new indexZ when the
        // update is invoked.
        ownerVM.indexZ = newValue;
        PromoViewModel.applyUpdate(ownerVM);

        return Unit.INSTANCE;
    }
}
