/*
 * Suspend-lambda body that hands its url string to the owner's FileDeleter.deleteFileAt and
 * returns Unit. invoke copies the lambda through create, runs invokeSuspend at once, and returns
 * Unit itself, ignoring what invokeSuspend gave back.
 */
package app.repository;

import app.premium.PremiumDependencies;

import app.files.FileDeleter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveUrlCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PremiumDependencies owner;
    /**
     * Passed as is to deleteFileAt; create carries it unchanged into each copy.
     */
    public final String url;

    public SaveUrlCoroutine(PremiumDependencies owner, String str, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.url = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new SaveUrlCoroutine(owner, this.url, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        SaveUrlCoroutine coroutine = (SaveUrlCoroutine) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // Kept in an Object local and cast at the call, so anything other than a FileDeleter fails
        // there with ClassCastException.
        Object fileDeleter = this.owner.fileDeleter;
        String str = this.url;
        ((FileDeleter) fileDeleter).deleteFileAt(str);
        return Unit.INSTANCE;
    }
}
