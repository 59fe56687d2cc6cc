/*
 * Coroutine body that copies each StateValue it receives into the PromoViewModel's stateHolder.
 * invoke casts the incoming value, create stores it on a new instance, and invokeSuspend reads it
 * back and sets it without suspending, then returns Unit.
 */
package app.main;

import state.StateValue;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ScopedValueCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PromoViewModel owner;
    public Object value;

    public ScopedValueCoroutine(PromoViewModel owner, Continuation continuation) {
        super(2, continuation);

        this.owner = owner;
    }

    @Override
    public final Continuation create(final Object ctx, Continuation continuation) {
        ScopedValueCoroutine coroutine = new ScopedValueCoroutine(owner, continuation);
        // Each received value gets its own instance, so invocations never share the value field.
        coroutine.value = ctx;

        return coroutine;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // A value of the wrong type fails at this cast, before create runs.
        StateValue source = (StateValue) scope;

        ScopedValueCoroutine coroutine = (ScopedValueCoroutine)create(source, (Continuation)continuation);
        Unit unit = Unit.INSTANCE;

        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons marker = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);

        StateValue value = (StateValue) this.value;
        // The holder is updated within the same call that delivered the value, with no suspension
        // in between.
        owner.stateHolder.setValue(value);

        return Unit.INSTANCE;
    }
}
