/*
 * Suspend lambda of two arguments that turns each FullPost it receives into the result of
 * CollectorHelper.mapPost. invoke builds a fresh instance per call through create, which stores
 * the post in event, then runs invokeSuspend, which finishes without suspending.
 */
package app.feed;

import app.download.model.FullPost;
import app.util2.CollectorHelper;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class CollectFunction extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public Object event;

    public CollectFunction(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CollectFunction collectFunction = new CollectFunction(2, continuation);
        collectFunction.event = obj;
        return collectFunction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a FullPost, or the cast throws ClassCastException before any
        // mapping happens.
        return ((CollectFunction) create((FullPost) obj, (Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        return CollectorHelper.mapPost((FullPost) this.event);
    }
}
