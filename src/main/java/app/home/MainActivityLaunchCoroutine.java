/*
 * Runs after a MainActivity is created and feeds the activity's launch intent through
 * processIntent and then handleIntent. It does this only when no legacy database is found and no
 * saved-state Bundle was passed. The activity and Bundle are captured at construction and copied
 * by create. invoke runs the body at once and returns Unit. A non-null Bundle, as on recreation,
 * skips both calls.
 */
package app.home;

import android.os.Bundle;

import com.vellator.instasave.mvvm.main.activity.presentation.MainActivity;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import legacy.LegacyDatabaseChecker;

public final class MainActivityLaunchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public final Bundle bundle;

    public MainActivityLaunchCoroutine(MainActivity mainActivity, Bundle bundle, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
        this.bundle = bundle;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MainActivityLaunchCoroutine(this.activity, this.bundle, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        MainActivityLaunchCoroutine mainActivityLaunchCoroutine = (MainActivityLaunchCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        mainActivityLaunchCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        io.sentry.hints.i iVar = MainActivity.Companion;
        MainActivity mainActivity = this.activity;
        ((LegacyDatabaseChecker) mainActivity.legacyDatabaseChecker.getValue()).getClass();
        // Only handle the launch intent on a fresh start without pending legacy data
        if (!LegacyDatabaseChecker.hasLegacyDatabase() && this.bundle == null) {
            // Both calls read getIntent at run time, so they see the activity's current intent,
            // not one captured when the coroutine was built. processIntent always runs before
            // handleIntent.
            mainActivity.processIntent(mainActivity.getIntent());
            mainActivity.handleIntent(mainActivity.getIntent());
        }
        return Unit.INSTANCE;
    }
}
