/*
 * Collects BillingError events and writes each one to AppLogger as a single line with its type and
 * code. create stores the incoming event in a new instance. invoke passes that instance through
 * invokeSuspend and always returns Unit, so the collector never sees a suspension or a value.
 */
package app.home;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import billing2.BillingError;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import logging.AppLogger;

public final class BillingErrorLogger extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the event for one run. It stays null on the instance the constructors build until
     * create fills a copy.
     */
    public Object event;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        BillingErrorLogger billingErrorLogger = new BillingErrorLogger(2, continuation);
        billingErrorLogger.event = obj;
        return billingErrorLogger;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        BillingErrorLogger billingErrorLogger = (BillingErrorLogger) create((BillingError) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        billingErrorLogger.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        BillingError billingError = (BillingError) this.event;
        AppLogger appLogger = AppLogger.instance;
        // The fields are joined by string concatenation, so a null type or code prints as the word
        // null instead of throwing.
        AppLogger.instance.log("BillingServiceError:type=" + billingError.type + ":code=" + billingError.code);
        return Unit.INSTANCE;
    }

    public BillingErrorLogger(int i, Continuation continuation) {
        super(i, continuation);
    }

    // MainActivityObserverCoroutine hands the collector no continuation: each error makes its own.
    public BillingErrorLogger(int i) {
        this(i, null);
    }
}
