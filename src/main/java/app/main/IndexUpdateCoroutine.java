/*
 * Coroutine body that stores a new integer index on a PromoViewModel and then calls its
 * applyUpdate. create unboxes the incoming Number into the fresh instance's index field. invoke
 * builds that instance and runs the body at once. invokeSuspend copies index onto the view model
 * before applyUpdate.
 */
package app.main;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class IndexUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PromoViewModel owner;
    public int index;

    public IndexUpdateCoroutine(PromoViewModel owner, Continuation continuation) {
        super(2, continuation);

        this.owner = owner;
    }

    @Override
    public final Continuation create(final Object newIndex, Continuation continuation) {
        IndexUpdateCoroutine coroutine = new IndexUpdateCoroutine(owner, continuation);
        // Any Number is accepted and narrowed with intValue, so a Long 5L becomes 5.
        coroutine.index = ((Number)newIndex).intValue();

        return coroutine;
    }

    @Override
    public final Object invoke(Object ptr, Object continuation) {
        Object num = ptr;
        int intValue = ((Number)num).intValue();

        IndexUpdateCoroutine coroutine = (IndexUpdateCoroutine)create(intValue, (Continuation)continuation);
        Unit unit = Unit.INSTANCE;

        // The result of invokeSuspend is dropped and Unit returned, which holds because the body
        // never suspends.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        CoroutineSingletons marker = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(input);

        int newValue = this.index;
        PromoViewModel vm = this.owner;
        // Writes the view model's index first, so the field already holds the new value when
        // applyUpdate receives the view model.
        vm.index = newValue;

        PromoViewModel.applyUpdate(vm);
        return Unit.INSTANCE;
    }
}
